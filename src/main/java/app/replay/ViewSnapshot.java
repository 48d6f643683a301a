/*
 * Captures one View when constructed, either as a recorded Picture or as a PixelCopy bitmap, and
 * later turns it into a base64 image in render. The choice of capture is set by view type and by
 * masking: a ViewGroup keeps only its background, a masked view is drawn through MaskingCanvas, a
 * TextureView or SurfaceView is pixel-copied on its own HandlerThread, and any other view is drawn
 * directly. captureType and ttl tell ViewCache how long the snapshot may be reused. render encodes
 * only once and afterwards hands the bitmap back to the pool, dropping the picture.
 */
package app.replay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ViewSnapshot implements SnapshotRenderer {
    public CaptureType captureType;
    public final boolean masked;
    public Picture picture;
    public final int scaledHeight;
    public final int scaledWidth;
    public final float scale;
    public final long timestamp;
    public final int width;
    public final int height;
    public Bitmap bitmap;
    public String encodedImage;
    public long ttl;

    // containers, images and surfaces are captured at a lower resolution
    public static float getScale(View view) {
        // Example: a 400x200 ImageView is captured at 100x50, and a 400x200 plain view at 200x100.
        if (!(view instanceof ViewGroup) && !(view instanceof ImageView) && !(view instanceof TextureView)
                && !(view instanceof SurfaceView)) {
            return 0.5f;
        }
        return 0.25f;
    }

    public ViewSnapshot(View view, CompositeLogger logger, BitmapPool bitmapPool, boolean masked, long timestamp) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(bitmapPool, "bitmapPool");
        this.masked = masked;
        this.timestamp = timestamp;
        // width and height are unscaled. The scaled sizes below are truncated to int, so a
        // 3px-wide ViewGroup at 0.25 becomes 0 wide.
        this.width = view.getWidth();
        this.height = view.getHeight();
        this.scale = getScale(view);
        this.scaledWidth = (int) ((float) view.getWidth() * this.scale);
        this.scaledHeight = (int) ((float) view.getHeight() * this.scale);
        // The default reuse window in milliseconds. Only a ViewGroup with a background replaces
        // it.
        this.ttl = 1000;
        // With a zero scaled size nothing is captured: captureType, picture and bitmap stay null,
        // and render returns null.
        if (this.scaledWidth > 0 && this.scaledHeight > 0) {
            captureView(view, bitmapPool, logger);
        }
    }

    public final void captureView(View view, BitmapPool bitmapPool, CompositeLogger logger) {
        Canvas canvas;
        float scale;
        // The ViewGroup branch is checked first, so masking never applies to a container, only to
        // its background. The masked check comes before the TextureView and SurfaceView branches,
        // so masked surfaces are drawn through MaskingCanvas and not pixel-copied.
        if (view instanceof ViewGroup) {
            this.captureType = CaptureType.VIEW_GROUP;
            Drawable background = ((ViewGroup) view).getBackground();
            // A ViewGroup without a background keeps captureType set but no picture, so render
            // yields null for it.
            if (background != null) {
                long startMark = System.nanoTime();
                Picture picture = new Picture();
                // The recording is sized to the scaled bounds, and the canvas is scaled so that
                // the full-size background fits inside them.
                canvas = picture.beginRecording(this.scaledWidth, this.scaledHeight);
                Intrinsics.checkNotNullExpressionValue(canvas, "beginRecording(...)");
                scale = this.scale;
                canvas.scale(scale, scale);
                background.draw(canvas);
                picture.endRecording();
                this.picture = picture;
                // slower backgrounds are kept cached for longer
                long elapsed = (System.nanoTime() - startMark) / 1_000_000L;
                long factor = 1000;
                // Since elapsed*1000 never exceeds the upper bound, the result is in effect at
                // least 1000. Example: 0ms gives 1000, and 3ms gives 3000 ms of reuse.
                this.ttl = RangesKt.coerceIn(elapsed * factor, 1000L, Math.max(elapsed, 1000L) * factor);
            }
        } else if (this.masked) {
            this.captureType = CaptureType.BASIC_VIEW;
            Picture picture2 = new Picture();
            // The recording uses full width and height, but drawing is scaled, so the content sits
            // in the top-left scaled area. That area is all render's scaled bitmap keeps.
            canvas = picture2.beginRecording(this.width, this.height);
            Intrinsics.checkNotNullExpressionValue(canvas, "beginRecording(...)");
            MaskingCanvas canvas1 = new MaskingCanvas(canvas);
            float scale2 = this.scale;
            // The scale is set on the wrapped canvas directly, so MaskingCanvas draws through an
            // already scaled canvas.
            canvas1.wrapped.scale(scale2, scale2);
            view.draw(canvas1);
            picture2.endRecording();
            this.picture = picture2;
        } else if (view instanceof TextureView) {
            this.captureType = CaptureType.TEXTURE_VIEW;
            captureTextureView((TextureView) view, bitmapPool, logger);
        } else if (view instanceof SurfaceView) {
            this.captureType = CaptureType.SURFACE_VIEW;
            captureSurfaceView((SurfaceView) view, bitmapPool, logger);
        } else {
            this.captureType = CaptureType.BASIC_VIEW;
            Picture picture = new Picture();
            canvas = picture.beginRecording(this.width, this.height);
            Intrinsics.checkNotNullExpressionValue(canvas, "beginRecording(...)");
            scale = this.scale;
            canvas.scale(scale, scale);
            view.draw(canvas);
            picture.endRecording();
            this.picture = picture;
        }
    }

    public final void captureTextureView(TextureView view, BitmapPool bitmapPool, CompositeLogger logger) {
        if (this.scaledWidth > 0 && this.scaledHeight > 0) {
            // This Surface is released in onTextureCopied, or in the catch block below if the
            // request throws.
            Surface surface = new Surface(view.getSurfaceTexture());
            Bitmap bitmap = bitmapPool.obtain(this.scaledWidth, this.scaledHeight);
            // Each capture starts its own thread so the copy callback runs off the caller's
            // thread. The callback quits the thread when it finishes.
            HandlerThread thread = new HandlerThread("AmpTextureScreenshot");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            // The bitmap is kept as soon as it is taken from the pool. PixelCopy fills it
            // asynchronously on the handler thread.
            this.bitmap = bitmap;
            try {
                PixelCopy.request(surface, bitmap, copyResult -> onTextureCopied(surface, logger, thread, copyResult), handler);
            } catch (RuntimeException error) {
                // A surface that is not valid yet throws here, and no callback will release either.
                surface.release();
                thread.quitSafely();
                throw error;
            }
        }
    }

    /**
     * Releases the surface first, whatever the result, then logs through the String overloads,
     * which skip the level check, and finally stops the thread.
     */
    public static final void onTextureCopied(Surface surface, CompositeLogger logger, HandlerThread thread, int copyResult) {
        Intrinsics.checkNotNullParameter(surface, "$surface");
        Intrinsics.checkNotNullParameter(logger, "$logger");
        Intrinsics.checkNotNullParameter(thread, "$thread");
        surface.release();
        if (copyResult == PixelCopy.SUCCESS) {
            logger.debug("Successfully copied texture view to bitmap");
        } else {
            logger.error("Failed to copy texture view to bitmap: " + copyResult);
        }

        thread.quitSafely();
    }

    public final void captureSurfaceView(SurfaceView view, BitmapPool bitmapPool, CompositeLogger logger) {
        if (this.scaledWidth > 0 && this.scaledHeight > 0) {
            Bitmap bitmap = bitmapPool.obtain(this.scaledWidth, this.scaledHeight);
            HandlerThread thread = new HandlerThread("AmpSurfaceScreenshot");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            this.bitmap = bitmap;
            try {
                // The SurfaceView overload copies from the view itself, so there is no Surface
                // here to release.
                PixelCopy.request(view, bitmap, copyResult -> onSurfaceCopied(logger, thread, copyResult), handler);
            } catch (RuntimeException error) {
                thread.quitSafely();
                throw error;
            }
        }
    }

    public static final void onSurfaceCopied(CompositeLogger logger, HandlerThread thread, int copyResult) {
        Intrinsics.checkNotNullParameter(logger, "$logger");
        Intrinsics.checkNotNullParameter(thread, "$thread");
        if (copyResult == PixelCopy.SUCCESS) {
            logger.debug("Successfully copied surface view to bitmap");
        } else {
            // Unlike the texture path, the failure goes through a supplier, so it is logged only
            // when ERROR is enabled.
            logger.logError(new CopySurfaceFailedMessage(copyResult));
        }

        thread.quitSafely();
    }

    @Override
    public final String render(ViewCache viewCache, CompositeLogger logger) {
        Bitmap bitmap;
        Intrinsics.checkNotNullParameter(viewCache, "viewCache");
        Intrinsics.checkNotNullParameter(logger, "logger");

        try {
            // Once encodedImage is set, every later call skips drawing and only returns it.
            if (this.encodedImage == null) {
                bitmap = this.bitmap;
                // With neither a bitmap nor a picture there is nothing to encode, and the result
                // stays null.
                if (bitmap != null || this.picture != null) {
                    if (bitmap == null) {
                        int i = this.scaledWidth;
                        int height = this.scaledHeight;
                        bitmap = ((BitmapPool) viewCache.bitmapPool.getValue()).obtain(i, height);
                        Canvas canvas = new Canvas(bitmap);
                        Picture picture = this.picture;
                        if (picture != null) {
                            picture.draw(canvas);
                        }

                        this.encodedImage = BitmapEncoder.toBase64(bitmap);
                        // Clearing to transparent before the bitmap is recycled below means the
                        // pool gets a blank bitmap back.
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    }
                    // A PixelCopy bitmap (TextureView, SurfaceView) is encoded here.
                    if (this.encodedImage == null) {
                        this.encodedImage = BitmapEncoder.toBase64(bitmap);
                    }

                    // The bitmap is stored so that the shared release code below returns it to the
                    // pool.
                    this.bitmap = bitmap;
                }
            }
        } catch (Throwable error) {
            try {
                // A failure during drawing or encoding is logged with its stack trace, and
                // execution then falls through to the normal release, returning whatever
                // encodedImage holds, possibly null.
                logger.logException(error, RenderFailedMessage.INSTANCE);
            } catch (Throwable logError) {
                // release the bitmap before the logging failure propagates
                bitmap = this.bitmap;
                if (bitmap != null) {
                    viewCache.getClass();
                    Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                    ((BitmapPool) viewCache.bitmapPool.getValue()).recycle(bitmap);
                }
                this.bitmap = null;
                this.picture = null;
                throw logError;
            }
        }

        // The bitmap and picture are released after every render. A later call cannot redraw, so
        // it relies on encodedImage.
        bitmap = this.bitmap;
        if (bitmap != null) {
            viewCache.getClass();
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            ((BitmapPool) viewCache.bitmapPool.getValue()).recycle(bitmap);
            this.bitmap = null;
            this.picture = null;
            return this.encodedImage;
        } else {
            this.bitmap = null;
            this.picture = null;
            return this.encodedImage;
        }
    }
}
