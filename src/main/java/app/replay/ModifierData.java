/*
 * Holds one modifier's ModifierInfo together with a stored int hash, an optional inspectable value
 * and an optional graphics layer scope, as a value type. Equality and hashCode cover all four
 * fields, so instances built from equal parts compare equal and behave as one key in maps and
 * sets.
 */
package app.replay;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.ModifierInfo;
import androidx.compose.ui.platform.InspectableValue;
import kotlin.jvm.internal.Intrinsics;

public final class ModifierData {
    public final GraphicsLayerScope graphicsLayerScope;
    /**
     * A plain stored int, separate from the hashCode() method; it is only compared, mixed in and
     * printed, never recomputed here.
     */
    public final int hashCode;
    public final ModifierInfo info;
    public final InspectableValue inspectableValue;

    /**
     * Only info is checked for null, so the inspectable value and the graphics layer scope may be
     * null.
     */
    public ModifierData(ModifierInfo modifierInfo, int i, InspectableValue inspectableValue, GraphicsLayerScope graphicsLayerScope) {
        Intrinsics.checkNotNullParameter(modifierInfo, "info");
        this.info = modifierInfo;
        this.hashCode = i;
        this.inspectableValue = inspectableValue;
        this.graphicsLayerScope = graphicsLayerScope;
    }

    public final GraphicsLayerScope getGraphicsLayerScope() {
        return this.graphicsLayerScope;
    }

    public final ModifierInfo getInfo() {
        return this.info;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModifierData)) {
            return false;
        }
        ModifierData modifierData = (ModifierData) obj;
        if (!Intrinsics.areEqual(this.info, modifierData.info) || this.hashCode != modifierData.hashCode || !Intrinsics.areEqual(this.inspectableValue, modifierData.inspectableValue) || !Intrinsics.areEqual(this.graphicsLayerScope, modifierData.graphicsLayerScope)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the usual multiply-by-31 scheme, and nulls count as 0. For
        // example, info hash 1, stored hash 2 and both optionals null give (2+31)*31*31 = 31713.
        int hashCode = (Integer.hashCode(this.hashCode) + (this.info.hashCode() * 31)) * 31;
        InspectableValue inspectableValue = this.inspectableValue;
        int hashCode2 = (hashCode + (inspectableValue == null ? 0 : inspectableValue.hashCode())) * 31;
        GraphicsLayerScope graphicsLayerScope = this.graphicsLayerScope;
        return hashCode2 + (graphicsLayerScope != null ? graphicsLayerScope.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ModifierData(info=" + this.info + ", hashCode=" + this.hashCode + ", inspectableValue=" + this.inspectableValue + ", graphicsLayerScope=" + this.graphicsLayerScope + ")";
    }
}
