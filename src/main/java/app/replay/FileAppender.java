package app.replay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class FileAppender {
    /**
     * Opens in append mode, so existing content stays. The stream is closed whether the write
     * succeeds or throws, and any exception is rethrown.
     */
    public static final void appendText(File file, String str) throws IOException {
        P9.k_2.g(file, "<this>");
        P9.k_2.g(str, "content");
        FileOutputStream fileOutputStream = new FileOutputStream(file, true);
        try {
            byte[] bytes = str.getBytes(jb.d_2.b);
            P9.k_2.f(bytes, "getBytes(...)");
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            A9.A_2 unit = A9.A_2.a;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                L9.c_2.a(fileOutputStream, e);
            }
        }
        L9.c_2.a(fileOutputStream, null);
    }
}
