package app.replay;

/**
 * Pairs an encoded image with its id. Both are null-checked on construction.
 */
public final class ImageEntry {
    public final EncodedImage image;
    public final String imageId;

    public ImageEntry(EncodedImage encodedImage, String str) {
        P9.k_2.g(str, "id");
        P9.k_2.g(encodedImage, "image");
        this.imageId = str;
        this.image = encodedImage;
    }
}
