// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.NodeCoordinator;

public interface Modifier {

    interface Element extends Modifier {
    }

    /**
     * One entry of a LayoutNode's node chain. The fields child and kindSet are read by reflection
     * (declared here, on Modifier.Node itself).
     */
    abstract class Node implements DelegatableNode {
        private Node node = this;
        private Node child;
        private int kindSet;
        private NodeCoordinator coordinator;

        @Override
        public final Node getNode() {
            return node;
        }

        public final void setChild$ui_release(Node child) {
            this.child = child;
        }

        public final void setKindSet$ui_release(int kindSet) {
            this.kindSet = kindSet;
        }

        /** Makes this node a delegate of owner: getNode() then answers the owner. */
        public final void setAsDelegateTo$ui_release(Node owner) {
            this.node = owner;
        }

        public final NodeCoordinator getCoordinator$ui_release() {
            return coordinator;
        }

        public final void updateCoordinator$ui_release(NodeCoordinator coordinator) {
            this.coordinator = coordinator;
        }
    }
}
