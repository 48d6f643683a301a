package app.replay;

import com.google.gson.annotations.SerializedName;

/**
 * A serialized rrweb node: its id and node type.
 */
public class SessionNode {
    @SerializedName("id")
    private final int id;
    @SerializedName("type")
    private final int type;

    public SessionNode(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public final int getNodeId() {
        return this.id;
    }
}
