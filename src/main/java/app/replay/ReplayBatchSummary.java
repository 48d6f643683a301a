/*
 * Lazily formats a one-line timing summary from a ZOrderedNode's stats and an elapsed time.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReplayBatchSummary extends Lambda implements Function0 {
    public final long elapsedMs;
    public final ZOrderedNode stats;

    public ReplayBatchSummary(ZOrderedNode zOrderedNode, long elapsedMs) {
        super(0);
        this.stats = zOrderedNode;
        this.elapsedMs = elapsedMs;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Label "x", total 120, elapsed 500, max 40 and count 3 give "===== x - 120ms - 500ms -
        // 40ms - 3 snapshots".
        return "===== " + this.stats.label + " - " + this.stats.totalTime + "ms - " + this.elapsedMs + "ms - " + this.stats.maxTime + "ms - " + this.stats.count + " snapshots";
    }
}
