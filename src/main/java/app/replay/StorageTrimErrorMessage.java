/*
 * Log message supplier for a failed storage trim. The throwable is turned into text through its
 * toString only when invoke runs.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StorageTrimErrorMessage extends Lambda implements Function0 {
    public final Throwable error;

    public StorageTrimErrorMessage(Throwable error) {
        super(0);
        this.error = error;
    }

    @Override
    public final Object invoke() {
        return "Error trimming storage: " + this.error;
    }
}
