/*
 * Builds the log text for a failure to register activity lifecycle callbacks. The throwable is
 * added through string concatenation, so the message shows its toString and not its stack trace.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityCallbackErrorMessage extends Lambda implements Function0 {
    public final Throwable error;

    public ActivityCallbackErrorMessage(Throwable error) {
        super(0);
        this.error = error;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Error registering activity lifecycle callbacks: " + this.error;
    }
}
