package app.event;

import com.google.gson.JsonObject;

/**
 * One rrweb event as the page's recorder sends it: {"type":2,"data":{...},"timestamp":1700000000000}.
 */
public final class RecordedEvent {
    public int type;
    public JsonObject data;
    public long timestamp;
}
