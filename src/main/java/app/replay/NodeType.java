/*
 * Maps the rrweb node kinds this code emits to the numeric type codes written into serialized
 * nodes.
 */
package app.replay;

/**
 * rrweb serialized node types.
 */
public enum NodeType {
    Document(0),
    Element(2);

    private final int code;

    NodeType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
