package app.replay;

/**
 * A base64 WebP image and the id of its content, which names its CSS class "bg-<id>".
 */
public final class EncodedImage {
    public final String id;
    public final String data;

    public EncodedImage(String id, String data) {
        this.id = id;
        this.data = data;
    }
}
