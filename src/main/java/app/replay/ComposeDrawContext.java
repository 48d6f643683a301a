package app.replay;

import androidx.compose.ui.graphics.drawscope.DrawContext;

public final class ComposeDrawContext implements DrawContext {
    public final DrawContextTransform canvas;
    public final ReplayDrawScope drawScope;

    public ComposeDrawContext(ReplayDrawScope drawScope) {
        this.drawScope = drawScope;
        // Built last, after drawScope is assigned, because the factory receives this partly
        // constructed instance.
        this.canvas = ComposeDrawContextFactory.create(this);
    }
}
