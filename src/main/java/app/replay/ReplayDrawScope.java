package app.replay;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class ReplayDrawScope implements DrawScope, ContentDrawScope {
    public final ComposeDrawContext drawContext;
    public final DrawParams drawParams;
    public float scale;

    public ReplayDrawScope(DrawParams drawParams) {
        P9.k_2.g(drawParams, "drawParams");
        this.drawParams = drawParams;
        this.drawContext = new ComposeDrawContext(this);
        this.scale = 1.0f;
    }

    /**
     * Scales multiply. Starting at 1.0, scaleBy(2) then scaleBy(0.5) returns the scale to 1.0.
     */
    public final void scaleBy(float f) {
        this.scale *= f;
    }
}
