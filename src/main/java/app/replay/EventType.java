/*
 * The event types used here, each with its numeric rrweb code, read through getCode.
 */
package app.replay;

/**
 * rrweb event types.
 */
public enum EventType {
    FullSnapshot(2),
    IncrementalSnapshot(3),
    Meta(4);

    private final int code;

    EventType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
