/*
 * Creates a BitmapPool sized to one fifth of the most heap the runtime may use.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MemoryCacheFactory extends Lambda implements Function0 {
    public static final MemoryCacheFactory INSTANCE = new MemoryCacheFactory();

    public MemoryCacheFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Example: a 536870912-byte heap limit gives 536870912 / 5 = 107374182 after long
        // division, then the int cast.
        return new BitmapPool((int) (Runtime.getRuntime().maxMemory() / 5));
    }
}
