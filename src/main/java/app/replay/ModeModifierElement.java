/*
 * A Compose modifier element that carries only a mode string. Equality and hash come from the mode
 * alone, so Compose treats two elements with equal modes as the same element.
 */
package app.replay;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;

import kotlin.jvm.internal.Intrinsics;

public final class ModeModifierElement extends ModifierNodeElement {
    public final String mode;

    public ModeModifierElement(String mode) {
        super();
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
    }

    /** The node does nothing; the mode is read from the element itself. */
    @Override
    public final Modifier.Node create() {
        return new ModeNode();
    }

    @Override
    public final boolean equals(Object other) {
        // Two elements are equal exactly when their modes are equal strings; the element's
        // identity plays no part.
        return other instanceof ModeModifierElement && ((ModeModifierElement) other).mode.equals(this.mode);
    }

    @Override
    public final int hashCode() {
        return this.mode.hashCode();
    }

    /**
     * ModeNode holds no state; all the information lives in the element.
     */
    public static final class ModeNode extends Modifier.Node {
    }
}
