package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewNotVisibleMessage extends Lambda implements Function0 {
    public final ViewWrapper node;

    public ViewNotVisibleMessage(ViewWrapper node) {
        super(0);
        this.node = node;
    }

    /**
     * Logs only the simple class name, e.g. TextView. Anonymous classes print null.
     */
    @Override
    public final Object invoke() {
        return "View is not visible. Skipping. " + Reflection.getOrCreateKotlinClass(this.node.view.getClass()).getSimpleName();
    }
}
