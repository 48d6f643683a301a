/*
 * Adapts a ReplayDrawScope's draw parameters to Compose's DrawContext, so Compose drawing code
 * records into the replay canvas. The canvas and size are read from and written to the scope's
 * drawParams directly, so a setSize here is seen by the scope. The transform is built once and
 * reused.
 */
package app.replay;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawTransform;

public final class ComposeDrawContext implements DrawContext {
    public final DrawContextTransform transform;
    public final ReplayDrawScope drawScope;

    public ComposeDrawContext(ReplayDrawScope drawScope) {
        this.drawScope = drawScope;
        // drawScope must be assigned before this call, because the factory receives this context
        // while the constructor is still running.
        this.transform = ComposeDrawContextFactory.create(this);
    }

    /** The recording canvas of the scope's draw parameters. */
    @Override
    public final Canvas getCanvas() {
        return this.drawScope.drawParams.canvas;
    }

    @Override
    public final long getSize_NH_jbRc() {
        return this.drawScope.drawParams.size;
    }

    @Override
    public final void setSize_uvyYCjk(long size) {
        this.drawScope.drawParams.size = size;
    }

    @Override
    public final DrawTransform getTransform() {
        return this.transform;
    }
}
