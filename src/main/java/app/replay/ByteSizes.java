package app.replay;

import java.nio.charset.StandardCharsets;

public final class ByteSizes {
    private ByteSizes() {
    }

    /** The UTF-8 size of the string. */
    public static long byteSize(String value) {
        return value.getBytes(StandardCharsets.UTF_8).length;
    }
}
