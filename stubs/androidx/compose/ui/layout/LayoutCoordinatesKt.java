// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.layout;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.NodeCoordinator;

public final class LayoutCoordinatesKt {
    private LayoutCoordinatesKt() {
    }

    /** The box in the parent LayoutNode's content space. */
    public static Rect boundsInParent(LayoutCoordinates coordinates) {
        return ((NodeCoordinator) coordinates).boundsInParent$ui_release();
    }
}
