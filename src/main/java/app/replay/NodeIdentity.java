package app.replay;

/**
 * Serialized as "id" and "parentId"; parentId may be null.
 */
public final class NodeIdentity {
    @e6.c_2("id")
    private final int nodeId;
    @e6.c_2("parentId")
    private final Integer parentNodeId;

    public NodeIdentity(int nodeId, Integer parentNodeId) {
        this.nodeId = nodeId;
        this.parentNodeId = parentNodeId;
    }
}
