package app.replay;

public final class NodeChainClassLookup extends P9.m_2 implements O9.a_2 {
    public static final NodeChainClassLookup INSTANCE = new NodeChainClassLookup();

    public NodeChainClassLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        P9.k_2.g("androidx.compose.ui.node.NodeChain", "name");

        // Returns null instead of throwing when the compose class is absent or cannot be loaded.
        try {
            Class nodeChainClass = Class.forName("androidx.compose.ui.node.NodeChain");
            return nodeChainClass;
        } catch (Throwable e) {
            return null;
        }
    }
}
