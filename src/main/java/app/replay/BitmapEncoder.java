/*
 * Turns an Android Bitmap into a Base64 string of its WebP-compressed bytes. A recycled bitmap
 * returns null, since it can no longer be compressed.
 */
package app.replay;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BitmapEncoder {
    public static final String toBase64(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        if (bitmap.isRecycled()) {
            return null;
        } else {
            byte[] byteArray;
            String encoded;
            // The buffer starts at the bitmap's allocated byte count, and the compressed output is
            // normally smaller, so the buffer rarely has to grow.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmap.getAllocationByteCount());

            try {
                // API 30 and later use the explicit lossy WebP constant. Older releases only have
                // plain WEBP. Quality 50 applies in both cases.
                Bitmap.CompressFormat format = Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP;
                bitmap.compress(format, 50, baos);
                byteArray = baos.toByteArray();
                // NO_WRAP keeps the whole result on one line, with no inserted line breaks.
                encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP);
            } catch (Throwable error) {
                // On failure the stream is closed and the original error is rethrown. The success
                // path closes it with no error.
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(baos, error);
                }
            }
            CloseableKt.closeFinally(baos, null);
            return encoded;
        }
    }
}
