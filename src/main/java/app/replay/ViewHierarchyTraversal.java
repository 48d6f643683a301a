/*
 * Maps a child index of a ViewGroup to the result of logging that child's hierarchy one level
 * deeper.
 */
package app.replay;

import android.view.View;
import android.view.ViewGroup;

import com.amplitude.android.sessionreplay.SessionReplay;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewHierarchyTraversal extends Lambda implements Function1 {
    public final View view;
    public final int depth;

    public ViewHierarchyTraversal(View view, int depth) {
        super(1);
        this.view = view;
        this.depth = depth;
    }

    @Override
    public final Object invoke(Object index) {
        // view must be a ViewGroup for the cast below; for example, index 0 under a view at depth
        // 2 traverses the first child at depth 3.
        int childIndex = ((Number)index).intValue();
        View childView = ((ViewGroup)this.view).getChildAt(childIndex);
        Intrinsics.checkNotNullExpressionValue(childView, "getChildAt(...)");
        return SessionReplay.logViewHierarchy$traverseViewHierarchy(childView, this.depth + 1);
    }
}
