// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.node;

import android.view.View;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutInfo;
import androidx.compose.ui.layout.ModifierInfo;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One node of the layout tree. The field nodes and the methods getZSortedChildren and
 * getOuterCoordinator$ui_release are read by reflection (measurePolicy too, never used).
 * Every modifier acts on the node's own box, so the content box equals the outer box.
 */
public final class LayoutNode implements LayoutInfo, InteroperableComposeUiNode {
    private final NodeChain nodes = new NodeChain(this);
    private Object measurePolicy;
    private final NodeCoordinator outerCoordinator = new NodeCoordinator(this);
    /** Same instance for the node's whole life, updated in place. */
    private final MutableVector<LayoutNode> zSortedChildren = new MutableVector<>(new LayoutNode[16], 0);
    private List<Modifier.Element> modifiers = List.of();
    private LayoutNode parent;
    private Object owner;
    private boolean placed;
    private int x;
    private int y;
    private int width;
    private int height;
    private Density density = DensityKt.Density(1.0f, 1.0f);
    private LayoutDirection layoutDirection = LayoutDirection.Ltr;
    private View interopView;

    public LayoutNode() {
    }

    /** Appends a child (drawn above the earlier ones); it is attached if this node is. */
    public void addChild(LayoutNode child) {
        child.parent = this;
        zSortedChildren.add(child);
        if (owner != null) {
            child.attach(owner);
        }
    }

    public void attach(Object owner) {
        this.owner = owner;
        for (int i = 0; i < zSortedChildren.getSize(); i++) {
            zSortedChildren.getContent()[i].attach(owner);
        }
    }

    public void detach() {
        attach(null);
    }

    /** Places the node's box at (x, y) in the parent's content space. */
    public void place(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.placed = true;
    }

    /** Sets the modifier elements, outermost first, and rebuilds the node chain. */
    public void setModifiers(Modifier.Element... elements) {
        this.modifiers = List.copyOf(Arrays.asList(elements));
        nodes.updateFrom$ui_release(this.modifiers);
    }

    public void setDensity(Density density) {
        this.density = density;
    }

    public void setInteropView(View interopView) {
        this.interopView = interopView;
    }

    public MutableVector<LayoutNode> getZSortedChildren() {
        return zSortedChildren;
    }

    public NodeCoordinator getOuterCoordinator$ui_release() {
        return outerCoordinator;
    }

    public LayoutNode getParent$ui_release() {
        return parent;
    }

    int getX$ui_release() {
        return x;
    }

    int getY$ui_release() {
        return y;
    }

    @Override
    public List<ModifierInfo> getModifierInfo() {
        List<ModifierInfo> infos = new ArrayList<>(modifiers.size());
        for (Modifier.Element element : modifiers) {
            infos.add(new ModifierInfo(element, outerCoordinator, null));
        }
        return infos;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public LayoutCoordinates getCoordinates() {
        return outerCoordinator;
    }

    @Override
    public boolean isPlaced() {
        return placed;
    }

    @Override
    public boolean isAttached() {
        return owner != null;
    }

    @Override
    public Density getDensity() {
        return density;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }

    @Override
    public View getInteropView() {
        return interopView;
    }
}
