package app.replay;

public final class SnapshotFailureMessage extends P9.m_2 implements O9.a_2 {
    public final A9.n_2 result;
    public final long timestamp;

    public SnapshotFailureMessage(A9.n_2 result, long timestamp) {
        super(0);
        this.result = result;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder = (new StringBuilder()).append("snapshot ");
        A9.n_2 snapshotResult = this.result;
        Throwable error = A9.n_2.d(snapshotResult.i());
        // With no error the text reads "snapshot null @ <timestamp> ms"; a timestamp of 1500 ends
        // in "@ 1500 ms".
        return builder.append(error != null ? error.getMessage() : null).append(" @ ").append(this.timestamp).append(" ms").toString();
    }
}
