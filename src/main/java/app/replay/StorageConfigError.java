/*
 * Builds, only when invoked, a log message for a failed config update from storage, appending the
 * exception's string form.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StorageConfigError extends Lambda implements Function0 {
    public final Exception exception;  public StorageConfigError(Exception exception) {
        super(0);
        this.exception=exception;
    }

    @Override
    public final Object invoke() {
        return "Error updating config from storage: " + this.exception;
    }
}
