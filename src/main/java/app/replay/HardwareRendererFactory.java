/*
 * Returns a fresh HardwareRenderer on every call; nothing is shared between callers.
 */
package app.replay;

import android.graphics.HardwareRenderer;

public abstract class HardwareRendererFactory {
    public static HardwareRenderer createHardwareRenderer() {
        HardwareRenderer renderer = new HardwareRenderer();
        return renderer;
    }
}
