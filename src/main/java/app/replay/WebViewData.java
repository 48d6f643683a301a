package app.replay;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The WebView that a bridge belongs to: its node id in the replay.
 */
public final class WebViewData {
    public final int nodeId;
    /** The replay's event sequence, which the page's events take their numbers from. */
    public final AtomicLong sequence;

    public WebViewData(int nodeId, AtomicLong sequence) {
        this.nodeId = nodeId;
        this.sequence = sequence;
    }
}
