package app.replay;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The WebView that a bridge belongs to: its node id in the replay.
 */
public final class WebViewData {
    public final int nodeId;
    /** The replay's event sequence, which the page's events take their numbers from. */
    public final AtomicLong sequence;
    /** The replay node id given to each node id of the page, so the page's nodes never take the ids of the app's views. */
    public final Map<Integer, Integer> replayIds = new HashMap<>();

    public WebViewData(int nodeId, AtomicLong sequence) {
        this.nodeId = nodeId;
        this.sequence = sequence;
    }
}
