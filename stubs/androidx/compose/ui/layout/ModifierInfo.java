// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;

/** A modifier with the coordinates it acts on. Identity equality. */
public final class ModifierInfo {
    private final Modifier modifier;
    private final LayoutCoordinates coordinates;
    private final Object extra;

    public ModifierInfo(Modifier modifier, LayoutCoordinates coordinates, Object extra) {
        this.modifier = modifier;
        this.coordinates = coordinates;
        this.extra = extra;
    }

    public Modifier getModifier() {
        return modifier;
    }

    public LayoutCoordinates getCoordinates() {
        return coordinates;
    }

    public Object getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "ModifierInfo(" + modifier + ", " + coordinates + ", " + extra + ")";
    }
}
