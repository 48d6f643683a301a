/*
 * Adapts a DrawContext to DrawTransform: the size query reads the context's size, and translation
 * moves the origin of the context's current canvas.
 */
package app.replay;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawTransform;

public final class DrawContextTransform implements DrawTransform {

    public final DrawContext drawContext;

    public DrawContextTransform(DrawContext drawContext) {
        this.drawContext = drawContext;
    }

    @Override
    public final long getSize_NH_jbRc() {
        // Packed size value passed through unchanged.
        return this.drawContext.getSize_NH_jbRc();
    }

    /** Moves the origin of the context's canvas. */
    @Override
    public final void translate(float left, float top) {
        this.drawContext.getCanvas().translate(left, top);
    }
}
