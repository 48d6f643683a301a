package app.replay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Wraps a base64 image with an id taken from a SHA-256 of its data, so equal images share a class.
 */
public final class ImageDecoder {
    private ImageDecoder() {
    }

    public static EncodedImage decode(String base64) {
        MessageDigest digest = (MessageDigest) ImageClient.client.getValue();
        byte[] hash;
        synchronized (digest) {
            hash = digest.digest(base64.getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            id.append(String.format("%02x", hash[i]));
        }
        return new EncodedImage(id.toString(), base64);
    }
}
