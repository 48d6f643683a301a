package app.replay;

public final class NodeCacheFactory extends P9.m_2 implements O9.a_2 {
    public static final NodeCacheFactory INSTANCE = new NodeCacheFactory();

    public NodeCacheFactory() {
        super(0);
    }

    @Override // O9.a_2
    public final Object invoke() {
        // Each call creates a new cache; nothing is shared between calls.
        return new ModifierHashCache();
    }
}
