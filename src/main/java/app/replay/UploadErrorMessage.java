/*
 * Builds, only when invoked, log text for a failed event upload, with the throwable's string form
 * appended to the fixed prefix.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UploadErrorMessage extends Lambda implements Function0 {
    public final Throwable error;

    public UploadErrorMessage(Throwable error) {
        super(0);
        this.error = error;
    }

    @Override
    public final Object invoke() {
        return "Error uploading events to server: " + this.error;
    }
}
