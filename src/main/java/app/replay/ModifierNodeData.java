/*
 * Immutable value pairing a required ModifierData with a DrawModifierNode that may be null, with
 * equals, hashCode and toString derived from both fields.
 */
package app.replay;

import androidx.compose.ui.node.DrawModifierNode;
import kotlin.jvm.internal.Intrinsics;

public final class ModifierNodeData {
    public final ModifierData modifierData;
    public final DrawModifierNode drawModifierNode;

    public ModifierNodeData(ModifierData modifierData, DrawModifierNode drawModifierNode) {
        // A null modifierData throws here, which is what lets hashCode call modifierData.hashCode
        // without a null check.
        Intrinsics.checkNotNullParameter(modifierData, "modifierData");
        this.modifierData = modifierData;
        this.drawModifierNode = drawModifierNode;
    }

    public final DrawModifierNode getDrawModifierNode() {
        return this.drawModifierNode;
    }

    public final ModifierData getModifierData() {
        return this.modifierData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModifierNodeData)) {
            return false;
        }
        ModifierNodeData modifierNodeData = (ModifierNodeData) obj;
        if (!Intrinsics.areEqual(this.modifierData, modifierNodeData.modifierData)) {
            return false;
        }
        // Intrinsics.areEqual counts two nulls as equal and otherwise defers to equals, so a null
        // drawModifierNode matches only another null.
        if (!Intrinsics.areEqual(this.drawModifierNode, modifierNodeData.drawModifierNode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme: modifierData hash 2 and drawModifierNode hash 5 give 2 *
        // 31 + 5 = 67, and a null node adds 0.
        int hashCode = this.modifierData.hashCode() * 31;
        DrawModifierNode drawModifierNode = this.drawModifierNode;
        return hashCode + (drawModifierNode == null ? 0 : drawModifierNode.hashCode());
    }

    @Override
    public final String toString() {
        return "ModifierNodeData(modifierData=" + this.modifierData + ", drawModifierNode=" + this.drawModifierNode + ')';
    }
}
