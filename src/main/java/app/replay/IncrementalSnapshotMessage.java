/*
 * Shared, stateless log message for incremental snapshot processing; the single instance returns
 * the same fixed text on every invocation.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IncrementalSnapshotMessage extends Lambda implements Function0 {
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
