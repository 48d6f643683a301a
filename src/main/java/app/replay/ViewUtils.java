/*
 * Holds small view predicates: whether a view is worth capturing, and whether its tag equals a
 * given string.
 */
package app.replay;

import android.view.View;
import android.view.ViewStub;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ViewUtils {
    public static final boolean isVisibleForCapture(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // An alpha below 0.001 counts as invisible, so a view faded to 0.0005 is skipped, and a
        // ViewStub is excluded even when the other checks pass.
        return view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0 && view.getAlpha() >= 0.001d && !(view instanceof ViewStub);
    }

    public static final boolean hasTag(View view, String str) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(str, "tag");
        Object tag = view.getTag();
        String str2 = tag instanceof String ? (String) tag : null;
        // A tag that is null or not a String never matches, and the comparison ignores case.
        return str2 != null ? StringsKt.equals(str2, str, true) : false;
    }
}
