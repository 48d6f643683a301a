/*
 * Renders a Compose composition into a base64 image for session replay at 40% scale. The
 * constructor walks the composition's modifier nodes in order, folding graphics-layer alpha into a
 * running value and recording each draw modifier into its own Picture, optionally through a
 * MaskingCanvas. render then composites those pictures at their offsets from the composition
 * origin. On API 29 and up it draws through a RenderNode and a HardwareRenderer into an
 * ImageReader, and below that into a pooled software bitmap. It caches the encoded result, so
 * later calls return it without drawing again.
 */
package app.replay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.HardwareRenderer;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.DrawModifierNode;

import com.amplitude.android.sessionreplay.config.MaskLevel;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class CompositionImageRenderer implements SnapshotRenderer {
    /**
     * Fixed at 0.4 in the constructor; every recorded size and composite offset is multiplied by
     * it.
     */
    public final float scale;
    /**
     * PictureEntry items, one per draw modifier node, in node order; render draws them in this
     * order, so later entries paint over earlier ones.
     */
    public final ArrayList pictures;
    /**
     * Packed Compose Offset of the composition; render subtracts it from each picture's top-left
     * so pictures are placed relative to the composition rather than its parent.
     */
    public final long origin;
    public final int height;
    public final int width;
    public final int scaledWidth;
    public final int scaledHeight;
    public final String compositionId;
    /**
     * Null until render succeeds once; after that render returns it unchanged.
     */
    public String encodedImage;

    public CompositionImageRenderer(CompositionData compositionData, MaskLevel maskLevel, CompositeLogger logger) {
        Intrinsics.checkNotNullParameter(compositionData, "compositionData");
        Intrinsics.checkNotNullParameter(maskLevel, "maskLevel");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.compositionId = compositionData.getNodeName();
        this.width = compositionData.getWidth();
        this.height = compositionData.getHeight();
        this.origin = compositionData.getOffset();
        this.scale = 0.4f;
        // The cast truncates toward zero: a 1080 by 2400 composition gives 432 by 960, while a
        // width of 2 gives 0.8, which becomes 0.
        this.scaledWidth = (int) (this.getWidth() * this.scale);
        this.scaledHeight = (int) (this.getHeight() * this.scale);
        this.pictures = new ArrayList();
        // With either scaled side at zero nothing is recorded, pictures stays empty and render
        // returns null without drawing.
        if (this.scaledWidth > 0 && this.scaledHeight > 0) {
            float contentAlpha = compositionData.getContentAlpha();
            Iterator it = compositionData.getNodes().iterator();
            while (it.hasNext()) {
                ModifierNodeData current = (ModifierNodeData)it.next();
                // Nodes without a draw modifier only contribute their graphics layer alpha,
                // multiplied into the running value, so it affects every later draw node; for
                // example, layer alphas 0.5 and 0.5 leave 0.25.
                if (current.getDrawModifierNode() == null) {
                    GraphicsLayerScope layer = current.getModifierData().getGraphicsLayerScope();
                    if (layer == null) {
                        continue;
                    }
                    contentAlpha *= layer.getAlpha();
                    continue;
                }
                // Bounds are in the parent's unscaled coordinates, and the picture is sized to the
                // scaled bounds; for example, 200 by 100 becomes 80 by 40.
                Rect bounds = LayoutCoordinatesKt.boundsInParent(current.getModifierData().getInfo().getCoordinates());
                int width = (int) (bounds.getWidth() * this.scale);
                int height = (int) (bounds.getHeight() * this.scale);
                Picture picture = new Picture();
                // Under CONSERVATIVE masking the recording canvas is wrapped in a MaskingCanvas,
                // so the node's drawing passes through it.
                Canvas canvas = maskLevel == MaskLevel.CONSERVATIVE ? new MaskingCanvas(picture.beginRecording(width, height)) : (Canvas)picture.beginRecording(width, height);
                Intrinsics.checkNotNull(canvas);
                androidx.compose.ui.graphics.Canvas androidCanvas = AndroidCanvas_androidKt.Canvas(canvas);
                DrawParams drawParams = new DrawParams(compositionData.getDensity(), compositionData.getLayoutDirection(), androidCanvas, bounds.getSize_NH_jbRc(), 0);
                ReplayDrawScope scope = new ReplayDrawScope(drawParams);
                // Hands the accumulated alpha to the scope through scaleBy before the node draws.
                scope.scaleBy(contentAlpha);
                // Scaling the canvas lets the node draw in full-size coordinates while its output
                // fits the smaller picture.
                androidCanvas.scale(this.scale, this.scale);
                // Errors inside the node's draw are caught and logged by drawNode, so endRecording
                // still runs and the partly drawn picture is kept.
                CompositionImageRenderer.drawNode(scope, current.getDrawModifierNode(), logger);
                picture.endRecording();
                // The unscaled top-left is stored here; render subtracts origin and applies the
                // scale later.
                long pos = bounds.getTopLeft_F1C5BW0();
                this.pictures.add(new PictureEntry(picture, pos, 0));
            }
        }
    }

    /**
     * Catches any Exception from one node's draw and logs it, so a failing node does not stop the
     * rest of the composition from being recorded.
     */
    public static void drawNode(ReplayDrawScope replayDrawScope, DrawModifierNode drawModifierNode, CompositeLogger logger) {
        try {
            drawModifierNode.draw(replayDrawScope);
        } catch (Exception e) {
            logger.logError(new ExceptionMessage(e));
        }
    }

    @Override
    public final String render(ViewCache viewCache, CompositeLogger logger) {
        Intrinsics.checkNotNullParameter(viewCache, "viewCache");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Bitmap scaled_bitmap = null;
        try {
            // All drawing is skipped when a cached image already exists or nothing was recorded.
            if (this.encodedImage == null && !this.pictures.isEmpty()) {
                if (Build.VERSION.SDK_INT >= 29) {
                    RenderSetup.init();
                    RenderNode renderNode = RenderNodeFactory.create(this.compositionId);
                    renderNode.setPosition(0, 0, this.scaledWidth, this.scaledHeight);
                    RecordingCanvas ro_canvas = renderNode.beginRecording();
                    Iterator it = this.pictures.iterator();
                    while (it.hasNext()) {
                        PictureEntry current = (PictureEntry)it.next();
                        ro_canvas.save();
                        // Offset from the composition origin, then scaled: top-left (100, 200)
                        // with origin (50, 50) gives (50, 150), times 0.4, so the picture is drawn
                        // at (20, 60).
                        long offset = Offset.times_tuRUvjQ(Offset.minus_MK_Hz9U(current.topLeft, this.origin), this.scale);
                        ro_canvas.translate(Offset.getX_impl(offset), Offset.getY_impl(offset));
                        ro_canvas.drawPicture(current.picture);
                        ro_canvas.restore();
                    }
                    renderNode.endRecording();
                    HardwareRenderer renderer = null;
                    ImageReader imageReader = null;
                    Image image = null;
                    HardwareBuffer hardwareBuffer = null;
                    try {
                        // A one-image RGBA reader sized to the scaled composition; its surface
                        // becomes the renderer's target, flagged for GPU color output and
                        // sampling.
                        imageReader = ImageReader.newInstance(this.scaledWidth, this.scaledHeight, PixelFormat.RGBA_8888, 1, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
                        ReplayStubs.noOp();
                        renderer = HardwareRendererFactory.createHardwareRenderer();
                        renderer.setSurface(imageReader.getSurface());
                        renderer.setContentRoot(renderNode);
                        // Waiting for present makes sure the frame has reached the reader before
                        // acquireNextImage is called.
                        renderer.createRenderRequest().setWaitForPresent(true).syncAndDraw();
                        image = imageReader.acquireNextImage();
                        if (image == null) {
                            throw new RuntimeException("No Image");
                        }
                        hardwareBuffer = image.getHardwareBuffer();
                        if (hardwareBuffer == null) {
                            // A reader whose image has no HardwareBuffer (a software renderer)
                            // still holds the frame's pixels in its RGBA plane, rows padded to
                            // the row stride.
                            Image.Plane plane = image.getPlanes()[0];
                            // The bitmap width comes from the padded row: a 1792-byte stride at 4
                            // bytes per pixel gives 448 pixels for a 432-pixel frame, and the copy
                            // is then cropped back to the scaled size.
                            Bitmap rows = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), this.scaledHeight, Bitmap.Config.ARGB_8888);
                            rows.copyPixelsFromBuffer(plane.getBuffer());
                            this.encodedImage = BitmapEncoder.toBase64(Bitmap.createBitmap(rows, 0, 0, this.scaledWidth, this.scaledHeight));
                            // Returning here still runs the finally block below, which closes the
                            // image, renderer and reader.
                            return this.encodedImage;
                        }
                        Bitmap scaled_bitmap1 = Bitmap.wrapHardwareBuffer(hardwareBuffer, null);
                        if (scaled_bitmap1 == null) {
                            // A null bitmap from wrapHardwareBuffer is treated as a failure and
                            // ends in the outer catch.
                            throw new RuntimeException("Create Bitmap Failed");
                        }
                        this.encodedImage = BitmapEncoder.toBase64(scaled_bitmap1);
                    } finally {
                        if (hardwareBuffer != null) {
                            hardwareBuffer.close();
                        }
                        if (image != null) {
                            image.close();
                        }
                        if (renderer != null) {
                            renderer.destroy();
                        }
                        if (imageReader != null) {
                            imageReader.close();
                        }
                        renderNode.discardDisplayList();
                    }
                } else {
                    int bitmapWidth = this.scaledWidth;
                    int bitmapHeight = this.scaledHeight;
                    // Below API 29 a bitmap of the scaled size is taken from the view cache's pool
                    // and handed back to the pool after encoding.
                    scaled_bitmap = ((BitmapPool) viewCache.bitmapPool.getValue()).obtain(bitmapWidth, bitmapHeight);
                    Canvas canvas = new Canvas(scaled_bitmap);
                    Iterator it2 = this.pictures.iterator();
                    while (it2.hasNext()) {
                        PictureEntry entry = (PictureEntry)it2.next();
                        canvas.save();
                        long offset = Offset.times_tuRUvjQ(Offset.minus_MK_Hz9U(entry.topLeft, this.origin), this.scale);
                        canvas.translate(Offset.getX_impl(offset), Offset.getY_impl(offset));
                        canvas.drawPicture(entry.picture);
                        canvas.restore();
                    }
                    this.encodedImage = BitmapEncoder.toBase64(scaled_bitmap);
                    // Clears the pooled bitmap after encoding, so whoever next takes it from the
                    // pool starts from a blank bitmap.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                }
            }
        } catch (Throwable e) {
            // Any failure is logged, and the cached image is returned; it is null if nothing was
            // encoded before.
            logger.logException(e, LogTag.instance);
            return this.encodedImage;
        }
        if (scaled_bitmap != null) {
            ((BitmapPool) viewCache.bitmapPool.getValue()).recycle(scaled_bitmap);
        }
        return this.encodedImage;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }
}
