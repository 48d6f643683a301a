package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy log line; the duration is fixed at construction, in milliseconds.
 */
public final class SnapshotCompleteMessage extends Lambda implements Function0 {
    public final long durationMs;

    public SnapshotCompleteMessage(long durationMs) {
        super(0);
        this.durationMs = durationMs;
    }

    @Override
    public final Object invoke() {
        return "snapshot complete (" + this.durationMs + " ms)";
    }
}
