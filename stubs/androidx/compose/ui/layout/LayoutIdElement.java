// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;

/** Modifier.layoutId(id): inspectable as name "layoutId" with value id. Equal by id. */
public final class LayoutIdElement extends ModifierNodeElement<Modifier.Node> {
    private final Object layoutId;

    public LayoutIdElement(Object layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public Modifier.Node create() {
        return new Modifier.Node() {
        };
    }

    @Override
    public String getNameFallback() {
        return "layoutId";
    }

    @Override
    public Object getValueOverride() {
        return layoutId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutIdElement e && e.layoutId.equals(layoutId);
    }

    @Override
    public int hashCode() {
        return layoutId.hashCode();
    }
}
