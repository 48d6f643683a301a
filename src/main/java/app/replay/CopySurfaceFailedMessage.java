/*
 * A lazy log message for a failed copy of a surface view into a bitmap. The text is built only
 * when invoke runs, and it ends with the stored surface id.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopySurfaceFailedMessage extends Lambda implements Function0 {
    public final int surfaceId;

    public CopySurfaceFailedMessage(int surfaceId) {
        super(0);
        this.surfaceId = surfaceId;
    }

    @Override
    public final Object invoke() {
        return "Failed to copy surface view to bitmap: " + this.surfaceId;
    }
}
