package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless message, so one shared INSTANCE serves every caller.
 */
public final class FullSnapshotMessage extends Lambda implements Function0 {
    public static final FullSnapshotMessage INSTANCE = new FullSnapshotMessage();

    public FullSnapshotMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Processing a full snapshot.";
    }
}
