package app.replay;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawTransform;

/**
 * Wraps a DrawContext and adds no members beyond the stored context.
 */
public final class DrawContextTransform implements DrawTransform {

    public final DrawContext drawContext;

    public DrawContextTransform(DrawContext drawContext) {
        this.drawContext = drawContext;
    }
}
