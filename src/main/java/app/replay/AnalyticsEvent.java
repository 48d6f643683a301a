package app.replay;

import com.google.gson.annotations.SerializedName;

/**
 * One rrweb event: its type, wall-clock timestamp in ms and data. seq is the capture's sequence
 * number, rising by one per event, so stored events keep their order.
 */
public class AnalyticsEvent {
    @SerializedName("type")
    private final int type;
    @SerializedName("timestamp")
    private final long timestamp;
    @SerializedName("data")
    private final Object data;
    @SerializedName("seq")
    private final long seq;

    public AnalyticsEvent(int type, long timestamp, Object data, long seq) {
        this.type = type;
        this.timestamp = timestamp;
        this.data = data;
        this.seq = seq;
    }

    public final int getType() {
        return this.type;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final Object getData() {
        return this.data;
    }
}
