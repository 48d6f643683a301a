/*
 * Deferred log message that, only when invoked, returns the stored text under a "View Hierarchy:"
 * heading line.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the view hierarchy log message.
 */
public final class ViewHierarchyLogMessage extends Lambda implements Function0 {

    public final String message;

    public ViewHierarchyLogMessage(String str) {
        super(0);
        this.message = str;
    }

    @Override
    public final Object invoke() {
        return "View Hierarchy:\n" + this.message;
    }
}
