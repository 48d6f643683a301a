/*
 * Gson-serialized pair of a node's id and its optional parent id, written as id and parentId.
 */
package app.replay;

import com.google.gson.annotations.SerializedName;

public final class NodeIdentity {
    @SerializedName("id")
    private final int nodeId;
    @SerializedName("parentId")
    private final Integer parentNodeId;

    public NodeIdentity(int nodeId, Integer parentNodeId) {
        this.nodeId = nodeId;
        this.parentNodeId = parentNodeId;
    }
}
