/*
 * Builds a log message for a failure to serialize diagnostics, holding the throwable until the
 * message is asked for.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DiagnosticsSerializationError extends Lambda implements Function0 {
    public final Throwable error;

    public DiagnosticsSerializationError(Throwable throwable) {
        super(0);
        this.error = throwable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The throwable's toString is appended, so the text carries its class name as well as its
        // message.
        return "Error serializing diagnostics: " + this.error;
    }
}
