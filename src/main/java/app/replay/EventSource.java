/*
 * The incremental snapshot sources used here, each with its numeric rrweb code, read through
 * getCode.
 */
package app.replay;

/**
 * rrweb incremental snapshot sources.
 */
public enum EventSource {
    Mutation(0),
    MouseInteraction(2),
    TouchMove(6);

    private final int code;

    EventSource(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
