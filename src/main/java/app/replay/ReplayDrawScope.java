/*
 * Implements Compose's DrawScope so that a node's draw calls land on a plain Android canvas, with
 * size, layout direction and density taken from DrawParams. Of the methods shown, only drawRect
 * paints, and drawContent does nothing. The scale factor starts at 1 and multiplies into the alpha
 * of every rectangle.
 */
package app.replay;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;

public final class ReplayDrawScope implements DrawScope, ContentDrawScope {
    public final ComposeDrawContext drawContext;
    public final DrawParams drawParams;
    public float scale;

    public ReplayDrawScope(DrawParams drawParams) {
        Intrinsics.checkNotNullParameter(drawParams, "drawParams");
        this.drawParams = drawParams;
        this.drawContext = new ComposeDrawContext(this);
        this.scale = 1.0f;
    }

    /**
     * Calls compound, so scaleBy(0.5) twice leaves scale at 0.25.
     */
    public final void scaleBy(float f) {
        this.scale *= f;
    }

    @Override
    public final DrawContext getDrawContext() {
        return this.drawContext;
    }

    @Override
    public final long getSize_NH_jbRc() {
        return this.drawParams.size;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.drawParams.layoutDirection;
    }

    @Override
    public final float getDensity() {
        return this.drawParams.density.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.drawParams.density.getFontScale();
    }

    /** Only the node's own drawing is recorded; the content below it belongs to other nodes. */
    @Override
    public final void drawContent() {
    }

    /** Fills onto the recording canvas; the colour's alpha is multiplied by alpha and by scale. */
    @Override
    public final void drawRect(int argbColor, long topLeft, long size, float alpha) {
        // The product is clamped to the range 0 to 1, so alpha 1.5 at scale 0.8 gives 1.2, which
        // becomes 1.
        float opacity = Math.max(0.0f, Math.min(1.0f, alpha * this.scale));
        Paint paint = new Paint();
        paint.setColor(argbColor);
        // setAlpha must come after setColor, because setColor would overwrite the alpha channel. A
        // colour alpha of 255 at opacity 0.5 rounds 127.5 to 128.
        paint.setAlpha(Math.round(Color.alpha(argbColor) * opacity));
        float left = Offset.getX_impl(topLeft);
        float top = Offset.getY_impl(topLeft);
        // The right and bottom edges are left plus width and top plus height, so topLeft (10,20)
        // with size 30x40 fills from (10,20) to (40,60).
        AndroidCanvas_androidKt.getNativeCanvas(this.drawParams.canvas)
                .drawRect(left, top, left + Size.getWidth_impl(size), top + Size.getHeight_impl(size), paint);
    }
}
