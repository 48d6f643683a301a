package app.replay;

import android.graphics.Picture;

/** One recorded draw node: its picture and its top-left (a packed Offset, parent coordinates). */
public final class PictureEntry {
    public final Picture picture;
    public final long topLeft;

    /** The int is a default-mask marker and is ignored. */
    public PictureEntry(Picture picture, long topLeft, int marker) {
        this.picture = picture;
        this.topLeft = topLeft;
    }
}
