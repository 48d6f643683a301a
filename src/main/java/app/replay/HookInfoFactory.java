package app.replay;

public final class HookInfoFactory extends P9.m_2 implements O9.a_2 {
    public final ComposeHierarchyMapper config;

    public HookInfoFactory(ComposeHierarchyMapper config) {
        super(0);
        this.config = config;
    }

    @Override
    public final Object invoke() {
        ComposeHierarchyMapper mapper = this.config;
        // Each call builds a new mapper that shares this mapper's logger, caches and web view
        // manager.
        return new ViewHierarchyMapper(mapper.logger, mapper.viewCache, mapper.webViewManager, (ModifierHashCache)mapper.lazyModifierLookup.getValue());
    }
}
