/*
 * Builds, only when invoked, log text for a connection failure, appending the throwable's string
 * form after the fixed prefix.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConnectionErrorMessage extends Lambda implements Function0 {
    public final Throwable error;

    public ConnectionErrorMessage(Throwable error) {
        super(0);
        this.error = error;
    }

    @Override
    public final Object invoke() {
        return "Connection Error: " + this.error;
    }
}
