package app.replay;

/**
 * Log message built on invoke from the upload's pending events.
 */
public final class UploadInProgressMessage extends P9.m_2 implements O9.a_2 {
    public final EventBatchProcessor upload;

    public UploadInProgressMessage(EventBatchProcessor upload) {
        super(0);
        this.upload = upload;
    }

    @Override
    public final Object invoke() {
        return "Upload already in progress. Waiting for pending upload to complete. uri=" + this.upload.pendingEvents;
    }
}
