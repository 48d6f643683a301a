/*
 * Log message supplier that reports how many bytes are about to be written, formatted only when
 * invoke runs.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WriteSizeMessage extends Lambda implements Function0 {
    public final long byteSize;

    public WriteSizeMessage(long byteSize) {
        super(0);
        this.byteSize = byteSize;
    }

    @Override
    public final Object invoke() {
        return "Writing " + this.byteSize + " bytes";
    }
}
