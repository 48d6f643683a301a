package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComposeNodeInfoProvider extends Lambda implements Function0 {
    public final ComposeHierarchyMapper source;

    public ComposeNodeInfoProvider(ComposeHierarchyMapper source) {
        super(0);
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // The node cache is read through getValue on every call, not captured at construction.
        return new DrawModifierResolver(this.source.logger, this.source.viewCache, (ModifierHashCache) this.source.nodeCache.getValue());
    }
}
