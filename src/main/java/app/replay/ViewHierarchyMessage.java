package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy log message; the hierarchy text goes on the line after the header.
 */
public final class ViewHierarchyMessage extends Lambda implements Function0 {
    public final String hierarchy;

    public ViewHierarchyMessage(String hierarchy) {
        super(0);
        this.hierarchy = hierarchy;
    }

    @Override
    public final Object invoke() {
        return "RRMobileViewNode Hierarchy:\n" + this.hierarchy;
    }
}
