/*
 * Reports PerfTracer's average snapshot time, computed from totalDuration divided by counter when
 * invoked. For example, a total of 450 over 9 snapshots prints 50ms.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SnapshotDurationMessage extends Lambda implements Function0 {
    public static final SnapshotDurationMessage INSTANCE = new SnapshotDurationMessage();

    public SnapshotDurationMessage() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "===== Average snapshot duration: " + (PerfTracer.totalDuration / PerfTracer.counter) + "ms =====";
    }
}
