/*
 * A mutable holder for the four inputs of a compose draw pass: density, layout direction, canvas
 * and a packed size. Equality, hashing and text all cover the same four fields. The size goes
 * through the Size inline-class helpers because it is stored as a raw long.
 */
package app.replay;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;

public final class DrawParams {
    public Density density;
    public LayoutDirection layoutDirection;
    public Canvas canvas;
    /**
     * This is a packed Size value, so read it through the Size helpers, not as a plain number.
     */
    public long size;

    public DrawParams(Density density, LayoutDirection layoutDirection, Canvas canvas, long size) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.canvas = canvas;
        this.size = size;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof DrawParams)) {
            return false;
        } else {
            DrawParams params = (DrawParams)other;
            // Fields are checked in the order density, direction, canvas, size, and the first
            // mismatch returns false. Direction is compared by reference, which is enough for enum
            // constants.
            return !Intrinsics.areEqual(this.density, params.density)?false:(this.layoutDirection != params.layoutDirection?false:(!Intrinsics.areEqual(this.canvas, params.canvas)?false:Size.equals_impl0(this.size, params.size)));
        }
    }

    @Override
    public final int hashCode() {
        int result = this.density.hashCode();
        result = result * 31 + this.layoutDirection.hashCode();
        result = result * 31 + this.canvas.hashCode();
        // A 31-multiplier fold over the same fields that equals compares, so equal objects hash
        // alike.
        return result * 31 + Size.hashCode_impl(this.size);
    }

    @Override
    public final String toString() {
        return "DrawParams(density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", canvas=" + this.canvas + ", size=" + Size.toString_impl(this.size) + ')';
    }

    public DrawParams(Density density, LayoutDirection direction, Canvas canvas, long size, int marker) {
        this(density, direction, canvas, size);
    }
}
