/*
 * Pairs an encoded image with its string id, and both must be non-null when it is constructed.
 */
package app.replay;

import kotlin.jvm.internal.Intrinsics;

public final class ImageEntry {
    public final EncodedImage image;
    public final String imageId;

    public ImageEntry(EncodedImage encodedImage, String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(encodedImage, "image");
        this.imageId = str;
        this.image = encodedImage;
    }
}
