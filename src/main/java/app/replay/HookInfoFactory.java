/*
 * Builds a fresh ViewHierarchyMapper from a compose mapper's logger, view cache and web view
 * manager. It forces the mapper's lazy node cache, so every mapper built from it shares that one
 * ModifierHashCache.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HookInfoFactory extends Lambda implements Function0 {
    public final ComposeHierarchyMapper config;

    public HookInfoFactory(ComposeHierarchyMapper config) {
        super(0);
        this.config = config;
    }

    @Override
    public final Object invoke() {
        ComposeHierarchyMapper mapper = this.config;
        return new ViewHierarchyMapper(mapper.logger, mapper.viewCache, mapper.webViewManager, (ModifierHashCache)mapper.nodeCache.getValue());
    }
}
