/*
 * Acts as a Canvas that passes save, restore, transform, clip, reject and shape calls through to a
 * wrapped canvas, while the overridden text, bitmap, picture and text-on-path calls each draw a
 * filled block in MASK_COLOR over the area that content would cover. Because the transforms and
 * clips reach the wrapped canvas, each block lands where the hidden content would have been and is
 * clipped the same way. Its own base Canvas has no bitmap; the overridden calls answer sizes, save
 * counts and clip queries from the wrapped canvas.
 */
package app.replay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws a view onto the wrapped canvas with its content hidden: shapes and backgrounds are
 * forwarded, while text and images become solid blocks in the mask colour.
 */
public final class MaskingCanvas extends Canvas {
    public static final Companion Companion = new Companion();

    public final Canvas wrapped;
    /**
     * One solid fill paint serves every mask, so the paint a caller passes for text or images
     * never changes the block's colour or alpha.
     */
    private final Paint maskPaint = new Paint();
    /**
     * Scratch rectangle reused by the bitmap and picture masks so they allocate nothing; its
     * contents hold only until the next such call.
     */
    private final RectF bounds = new RectF();

    public MaskingCanvas(Canvas wrapped) {
        this.wrapped = wrapped;
        this.maskPaint.setColor(Companion.MASK_COLOR);
        this.maskPaint.setStyle(Paint.Style.FILL);
    }

    /** A block over a text run of the given width, from the ascent to the descent of its paint. */
    private void maskText(float x, float y, float width, Paint paint) {
        // The block spans the paint's ascent to its descent around the baseline y; ascent is
        // negative, so with ascent -20 and descent 5 at y 50 the block runs from 30 to 55.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float left = x;
        // Alignment moves the left edge as the text would be: at x 100 with width 40, CENTER
        // covers 80 to 120, RIGHT 60 to 100, LEFT 100 to 140.
        if (paint.getTextAlign() == Paint.Align.CENTER) {
            left -= width / 2;
        } else if (paint.getTextAlign() == Paint.Align.RIGHT) {
            left -= width;
        }
        this.wrapped.drawRect(left, y + metrics.ascent, left + width, y + metrics.descent, this.maskPaint);
    }

    /**
     * The block is drawn in the current transform and clip of the wrapped canvas, like the image
     * would be.
     */
    private void maskImage(RectF dst) {
        this.wrapped.drawRect(dst, this.maskPaint);
    }

    @Override
    public int getWidth() {
        return this.wrapped.getWidth();
    }

    @Override
    public int getHeight() {
        return this.wrapped.getHeight();
    }

    /**
     * Answers false whatever the wrapped canvas is, so drawing code that checks this treats the
     * canvas as a software one.
     */
    @Override
    public boolean isHardwareAccelerated() {
        return false;
    }

    /**
     * Save and restore reach the wrapped canvas, so counts from getSaveCount match the values
     * restoreToCount expects.
     */
    @Override
    public int save() {
        return this.wrapped.save();
    }

    @Override
    public int saveLayer(RectF bounds, Paint paint) {
        return this.wrapped.saveLayer(bounds, paint);
    }

    @Override
    public int saveLayer(float left, float top, float right, float bottom, Paint paint) {
        return this.wrapped.saveLayer(left, top, right, bottom, paint);
    }

    @Override
    public int saveLayerAlpha(RectF bounds, int alpha) {
        return this.wrapped.saveLayerAlpha(bounds, alpha);
    }

    @Override
    public int saveLayerAlpha(float left, float top, float right, float bottom, int alpha) {
        return this.wrapped.saveLayerAlpha(left, top, right, bottom, alpha);
    }

    @Override
    public void restore() {
        this.wrapped.restore();
    }

    @Override
    public int getSaveCount() {
        return this.wrapped.getSaveCount();
    }

    @Override
    public void restoreToCount(int saveCount) {
        this.wrapped.restoreToCount(saveCount);
    }

    /**
     * Transforms go to the wrapped canvas so the mask blocks drawn later follow them.
     */
    @Override
    public void translate(float dx, float dy) {
        this.wrapped.translate(dx, dy);
    }

    @Override
    public void scale(float sx, float sy) {
        this.wrapped.scale(sx, sy);
    }

    @Override
    public void rotate(float degrees) {
        this.wrapped.rotate(degrees);
    }

    @Override
    public void skew(float sx, float sy) {
        this.wrapped.skew(sx, sy);
    }

    @Override
    public void concat(Matrix matrix) {
        this.wrapped.concat(matrix);
    }

    @Override
    public void setMatrix(Matrix matrix) {
        this.wrapped.setMatrix(matrix);
    }

    /**
     * Clips apply on the wrapped canvas, so masks are cut off where content would be.
     */
    @Override
    public boolean clipRect(RectF rect) {
        return this.wrapped.clipRect(rect);
    }

    @Override
    public boolean clipRect(Rect rect) {
        return this.wrapped.clipRect(rect);
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom) {
        return this.wrapped.clipRect(left, top, right, bottom);
    }

    @Override
    public boolean clipRect(int left, int top, int right, int bottom) {
        return this.wrapped.clipRect(left, top, right, bottom);
    }

    @Override
    public boolean clipOutRect(RectF rect) {
        return this.wrapped.clipOutRect(rect);
    }

    @Override
    public boolean clipOutRect(Rect rect) {
        return this.wrapped.clipOutRect(rect);
    }

    @Override
    public boolean clipOutRect(float left, float top, float right, float bottom) {
        return this.wrapped.clipOutRect(left, top, right, bottom);
    }

    @Override
    public boolean clipPath(Path path) {
        return this.wrapped.clipPath(path);
    }

    @Override
    public boolean clipOutPath(Path path) {
        return this.wrapped.clipOutPath(path);
    }

    @Override
    public boolean getClipBounds(Rect bounds) {
        return this.wrapped.getClipBounds(bounds);
    }

    @Override
    public boolean quickReject(RectF rect) {
        return this.wrapped.quickReject(rect);
    }

    @Override
    public boolean quickReject(float left, float top, float right, float bottom) {
        return this.wrapped.quickReject(left, top, right, bottom);
    }

    @Override
    public boolean quickReject(Path path) {
        return this.wrapped.quickReject(path);
    }

    /**
     * Fills, shapes, paths and lines pass through unchanged, so backgrounds and outlines stay
     * visible in the snapshot.
     */
    @Override
    public void drawColor(int color) {
        this.wrapped.drawColor(color);
    }

    @Override
    public void drawPaint(Paint paint) {
        this.wrapped.drawPaint(paint);
    }

    @Override
    public void drawRect(RectF rect, Paint paint) {
        this.wrapped.drawRect(rect, paint);
    }

    @Override
    public void drawRect(Rect rect, Paint paint) {
        this.wrapped.drawRect(rect, paint);
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, Paint paint) {
        this.wrapped.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
        this.wrapped.drawRoundRect(rect, rx, ry, paint);
    }

    @Override
    public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
        this.wrapped.drawRoundRect(left, top, right, bottom, rx, ry, paint);
    }

    @Override
    public void drawOval(RectF oval, Paint paint) {
        this.wrapped.drawOval(oval, paint);
    }

    @Override
    public void drawCircle(float cx, float cy, float radius, Paint paint) {
        this.wrapped.drawCircle(cx, cy, radius, paint);
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        this.wrapped.drawPath(path, paint);
    }

    @Override
    public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
        this.wrapped.drawLine(startX, startY, stopX, stopY, paint);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        // Example: a 64 by 32 bitmap at (10, 20) is masked over (10, 20) to (74, 52).
        this.bounds.set(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
        maskImage(this.bounds);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
        // The source rectangle is ignored; only the destination area is covered.
        maskImage(dst);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
        // The integer destination is copied into the float scratch rectangle that maskImage takes.
        this.bounds.set(dst);
        maskImage(this.bounds);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
        this.bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // mapRect answers the axis-aligned bounds of the mapped rectangle: a 10 by 10 bitmap
        // scaled by 2 covers 20 by 20, and under a rotation the block covers the whole turned
        // area.
        matrix.mapRect(this.bounds);
        maskImage(this.bounds);
    }

    @Override
    public void drawPicture(Picture picture) {
        // The picture's recorded width and height are covered from the current origin.
        this.bounds.set(0, 0, picture.getWidth(), picture.getHeight());
        maskImage(this.bounds);
    }

    @Override
    public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
        // Each text overload measures only the drawn range with the caller's paint, so size and
        // typeface set the block's width.
        maskText(x, y, paint.measureText(text, index, count), paint);
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        maskText(x, y, paint.measureText(text), paint);
    }

    @Override
    public void drawText(String text, int start, int end, float x, float y, Paint paint) {
        maskText(x, y, paint.measureText(text, start, end), paint);
    }

    @Override
    public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
        maskText(x, y, paint.measureText(text, start, end), paint);
    }

    @Override
    public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
        // Context range and direction do not change the block; only the run's measured width and
        // the paint's alignment do.
        maskText(x, y, paint.measureText(text, index, count), paint);
    }

    @Override
    public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
        maskText(x, y, paint.measureText(text, start, end), paint);
    }

    @Override
    public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
        // The whole path's bounds are covered rather than the glyphs along it, and the offsets are
        // ignored.
        RectF pathBounds = new RectF();
        path.computeBounds(pathBounds, true);
        maskImage(pathBounds);
    }

    /**
     * Holds the mask colour read by every instance's constructor.
     */
    public static final class Companion {
        /** Opaque grey, so a masked block shows as a placeholder. */
        public static final int MASK_COLOR = 0xFF9E9E9E;
    }
}
