package app.replay;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The rrweb document node that holds the snapshot's top node.
 */
public final class RootNode extends SessionNode {
    @SerializedName("childNodes")
    private final List<SessionNode> childNodes;

    public RootNode(int id, List<SessionNode> childNodes) {
        super(id, NodeType.Document.getCode());
        this.childNodes = childNodes;
    }
}
