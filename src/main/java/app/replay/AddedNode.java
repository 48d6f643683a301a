package app.replay;

import com.google.gson.annotations.SerializedName;

/**
 * An rrweb add mutation: the node, its parent and the sibling it goes before (null: last).
 * The node is a serialized rrweb node: an ElementNode, or the JSON of a page's document.
 */
public final class AddedNode {
    @SerializedName("parentId")
    private final int parentId;
    @SerializedName("nextId")
    private final Integer nextId;
    @SerializedName("node")
    private final Object node;

    public AddedNode(int parentId, Integer nextId, Object node) {
        this.parentId = parentId;
        this.nextId = nextId;
        this.node = node;
    }
}
