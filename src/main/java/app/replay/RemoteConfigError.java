/*
 * Builds, only when invoked, a log message for a failed config update from remote, appending the
 * exception's string form.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigError extends Lambda implements Function0 {
    public final Exception exception;
    public RemoteConfigError(Exception exception) {
        super(0);
        this.exception=exception;
    }

    @Override
    public final Object invoke() {
        return "Error updating config from remote: " + this.exception;
    }
}
