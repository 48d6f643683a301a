package app.replay;

/**
 * Capture statistics of one view class: the total and the longest capture time, and how many
 * views of the class were captured.
 */
public final class ZOrderedNode {
    public final String label;
    public long totalTime;
    public long maxTime;
    public int count;

    public ZOrderedNode(String label, long totalTime, long maxTime) {
        this.label = label;
        this.totalTime = totalTime;
        this.maxTime = maxTime;
        this.count = 1;
    }
}
