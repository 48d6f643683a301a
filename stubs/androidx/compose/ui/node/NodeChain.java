// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.node;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;

import java.util.List;

/**
 * The Modifier.Node list of one LayoutNode: head -> child -> ..., one node per element, outermost
 * first. The fields head and current are read by reflection.
 */
public final class NodeChain {
    private final LayoutNode layoutNode;
    private Modifier.Node head;
    private MutableVector<Modifier.Element> current;

    NodeChain(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    void updateFrom$ui_release(List<Modifier.Element> elements) {
        MutableVector<Modifier.Element> vector = new MutableVector<>(new Modifier.Element[16], 0);
        Modifier.Node first = null;
        Modifier.Node last = null;
        for (Modifier.Element element : elements) {
            vector.add(element);
            Modifier.Node node = element instanceof ModifierNodeElement<?> nodeElement
                    ? nodeElement.create() : new BackwardsCompatNode(element);
            node.updateCoordinator$ui_release(layoutNode.getOuterCoordinator$ui_release());
            if (last == null) {
                first = node;
            } else {
                last.setChild$ui_release(node);
            }
            last = node;
        }
        this.head = first;
        this.current = vector;
    }
}
