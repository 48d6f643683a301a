/*
 * Creates a new ModifierHashCache each time it is invoked; the shared INSTANCE holds no cache of
 * its own.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NodeCacheFactory extends Lambda implements Function0 {
    public static final NodeCacheFactory INSTANCE = new NodeCacheFactory();

    public NodeCacheFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ModifierHashCache();
    }
}
