package app.replay;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.unit.DensityKt;

public abstract class ComposeDrawContextFactory {
    static {
        DensityKt.Density(1.0F, 1.0F);
    }

    /**
     * Each call returns a new wrapper; nothing is cached here.
     */
    public static final DrawContextTransform create(DrawContext drawContext) {
        return new DrawContextTransform(drawContext);
    }
}
