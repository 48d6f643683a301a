/*
 * Builds the log line for an upload skipped because another is pending; the text after uri= is the
 * processor's pendingEvents value.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UploadInProgressMessage extends Lambda implements Function0 {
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
