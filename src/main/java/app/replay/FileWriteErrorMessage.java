/*
 * Lazily builds the log text for a failed file write from the error's message, which prints as
 * null when the error has none.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FileWriteErrorMessage extends Lambda implements Function0 {

    public final Throwable error;

    public FileWriteErrorMessage(Throwable th) {
        super(0);
        this.error = th;
    }

    @Override
    public final Object invoke() {
        return "Error writing to file: " + this.error.getMessage();
    }
}
