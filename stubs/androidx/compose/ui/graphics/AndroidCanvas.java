// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.graphics;

/** A compose Canvas over an android.graphics.Canvas. */
public final class AndroidCanvas implements Canvas {
    public final android.graphics.Canvas internalCanvas;

    public AndroidCanvas(android.graphics.Canvas internalCanvas) {
        this.internalCanvas = internalCanvas;
    }

    @Override
    public void translate(float dx, float dy) {
        internalCanvas.translate(dx, dy);
    }

    @Override
    public void scale(float sx, float sy) {
        internalCanvas.scale(sx, sy);
    }
}
