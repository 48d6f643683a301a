/*
 * A lazy log message for a snapshot outcome. It reads: snapshot, then the failure message, then
 * the timestamp in milliseconds.
 */
package app.replay;

import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SnapshotFailureMessage extends Lambda implements Function0 {
    public final Object result;
    public final long timestamp;

    public SnapshotFailureMessage(Object result, long timestamp) {
        super(0);
        this.result = result;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder = (new StringBuilder()).append("snapshot ");
        Object snapshotResult = this.result;
        // A successful result has no exception, so the text reads "snapshot null @ <time> ms". A
        // failure with message "timeout" at 120 gives "snapshot timeout @ 120 ms".
        Throwable error = snapshotResult instanceof Result.Failure ? ((Result.Failure) snapshotResult).exception : null;
        return builder.append(error != null ? error.getMessage() : null).append(" @ ").append(this.timestamp).append(" ms").toString();
    }
}
