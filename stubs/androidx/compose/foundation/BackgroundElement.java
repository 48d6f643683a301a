// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.foundation;

import androidx.compose.ui.node.ModifierNodeElement;

/** Modifier.background(color) with an ARGB int colour: its node fills the box. Equal by colour. */
public final class BackgroundElement extends ModifierNodeElement<BackgroundNode> {
    private final int color;

    public BackgroundElement(int color) {
        this.color = color;
    }

    @Override
    public BackgroundNode create() {
        return new BackgroundNode(color);
    }

    @Override
    public String getNameFallback() {
        return "background";
    }

    @Override
    public Object getValueOverride() {
        return color;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BackgroundElement e && e.color == color;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(color);
    }
}
