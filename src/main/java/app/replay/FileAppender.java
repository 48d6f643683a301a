/*
 * Appends a string to a file as UTF-8, flushing after the write and closing the stream whether the
 * write succeeds or throws.
 */
package app.replay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public abstract class FileAppender {
    public static final void appendText(File file, String str) throws IOException {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(str, "content");
        // Append mode keeps the existing bytes; FileOutputStream creates the file if it does not
        // exist.
        FileOutputStream fileOutputStream = new FileOutputStream(file, true);
        try {
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            // The original error is rethrown; closeFinally closes the stream and attaches any
            // close failure to it as suppressed.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(fileOutputStream, e);
            }
        }
        CloseableKt.closeFinally(fileOutputStream, null);
    }
}
