package app.replay;

/**
 * Log message for a failed upload, text built on invoke.
 */
public final class UploadErrorMessage extends P9.m_2 implements O9.a_2 {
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
