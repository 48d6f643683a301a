// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.node;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

/** The coordinates of a LayoutNode's box, in its parent's content space. */
public final class NodeCoordinator implements LayoutCoordinates {
    private final LayoutNode layoutNode;

    NodeCoordinator(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    public LayoutNode getLayoutNode() {
        return layoutNode;
    }

    /** Like Compose: without a parent the box is (0, 0, width, height). */
    public Rect boundsInParent$ui_release() {
        LayoutNode n = layoutNode;
        float x = n.getParent$ui_release() == null ? 0 : n.getX$ui_release();
        float y = n.getParent$ui_release() == null ? 0 : n.getY$ui_release();
        return new Rect(x, y, x + n.getWidth(), y + n.getHeight());
    }
}
