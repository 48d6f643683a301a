package app.replay;

/**
 * Stateless shared log message; use instance.
 */
public final class IncrementalSnapshotMessage extends P9.m_2 implements O9.a_2 {
    public static final IncrementalSnapshotMessage instance;

    static {
        instance = new IncrementalSnapshotMessage();
    }

    public IncrementalSnapshotMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Processing an incremental snapshot.";
    }
}
