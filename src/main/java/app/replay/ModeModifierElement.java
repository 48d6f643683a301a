package app.replay;

import androidx.compose.ui.node.ModifierNodeElement;

import kotlin.jvm.internal.Intrinsics;

public final class ModeModifierElement extends ModifierNodeElement {
    public final String mode;

    /**
     * mode must be non-null; a null value throws at construction.
     */
    public ModeModifierElement(String mode) {
        super();
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
    }
}
