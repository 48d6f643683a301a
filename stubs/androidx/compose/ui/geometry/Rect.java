// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.geometry;

public record Rect(float left, float top, float right, float bottom) {
    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return right - left;
    }

    public float getHeight() {
        return bottom - top;
    }

    public long getTopLeft_F1C5BW0() {
        return OffsetKt.Offset(left, top);
    }

    public long getSize_NH_jbRc() {
        return SizeKt.Size(getWidth(), getHeight());
    }

    public Rect translate_k_4lQ0M(long offset) {
        float x = Offset.getX_impl(offset);
        float y = Offset.getY_impl(offset);
        return new Rect(left + x, top + y, right + x, bottom + y);
    }
}
