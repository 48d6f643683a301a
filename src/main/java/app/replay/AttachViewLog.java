/*
 * Builds, only when invoked, a log line naming a view and whether its visibility equals VISIBLE,
 * so INVISIBLE and GONE both read false.
 */
package app.replay;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AttachViewLog extends Lambda implements Function0 {
    public final View view;

    public AttachViewLog(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return "[attachToView] view=" + this.view + ". Visible: " + (this.view.getVisibility() == View.VISIBLE);
    }
}
