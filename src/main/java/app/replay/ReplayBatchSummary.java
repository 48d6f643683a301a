package app.replay;

public final class ReplayBatchSummary extends P9.m_2 implements O9.a_2 {
    public final long elapsedMs;
    public final ZOrderedNode stats;

    public ReplayBatchSummary(ZOrderedNode zOrderedNode, long elapsedMs) {
        super(0);
        this.stats = zOrderedNode;
        this.elapsedMs = elapsedMs;
    }

    @Override // O9.a_2
    public final Object invoke() {
        // Example output: "===== x - 12ms - 30ms - 5ms - 3 snapshots", giving label, capture time,
        // elapsed time, process time and snapshot count.
        return "===== " + this.stats.label + " - " + this.stats.captureMs + "ms - " + this.elapsedMs + "ms - " + this.stats.processMs + "ms - " + this.stats.snapshotCount + " snapshots";
    }
}
