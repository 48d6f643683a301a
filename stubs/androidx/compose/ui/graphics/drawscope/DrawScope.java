// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/** Sizes and offsets are packed longs (see geometry.Size / geometry.Offset). */
public interface DrawScope extends Density {
    DrawContext getDrawContext();

    long getSize_NH_jbRc();

    LayoutDirection getLayoutDirection();

    /** Fills the rectangle at topLeft with the ARGB colour, its alpha multiplied by alpha. */
    void drawRect(int argbColor, long topLeft, long size, float alpha);

    /** Fills the whole draw area with the ARGB colour. */
    default void drawRect(int argbColor) {
        drawRect(argbColor, 0L, getSize_NH_jbRc(), 1.0f);
    }
}
