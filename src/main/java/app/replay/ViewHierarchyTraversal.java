package app.replay;

import android.view.View;
import android.view.ViewGroup;

import com.amplitude.android.sessionreplay.SessionReplay;

/**
 * Maps a child index to the traversal result of that child, one depth level deeper.
 */
public final class ViewHierarchyTraversal extends P9.m_2 implements O9.l_2 {
    public final View view;
    public final int depth;

    public ViewHierarchyTraversal(View view, int depth) {
        super(1);
        this.view = view;
        this.depth = depth;
    }

    @Override
    public final Object e(Object index) {
        int childIndex = ((Number)index).intValue();
        // view must be a ViewGroup, or this cast throws.
        View childView = ((ViewGroup)this.view).getChildAt(childIndex);
        P9.k_2.f(childView, "getChildAt(...)");
        return SessionReplay.logViewHierarchy$traverseViewHierarchy(childView, this.depth + 1);
    }
}
