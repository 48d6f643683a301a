package app.replay;

public final class BackwardsCompatNodeClassLookup extends P9.m_2 implements O9.a_2 {
    public static final BackwardsCompatNodeClassLookup INSTANCE = new BackwardsCompatNodeClassLookup();

    public BackwardsCompatNodeClassLookup() {
        super(0);
    }

    @Override // O9.a_2
    public final Object invoke() {
        P9.k_2.g("androidx.compose.ui.node.BackwardsCompatNode", "name");
        Class cls = null;
        // Returns null when the class cannot be loaded, so callers must treat it as optional.
        try {
            Class<?> cls2 = Class.forName("androidx.compose.ui.node.BackwardsCompatNode");
            cls = cls2;
        } catch (Throwable unused) {
        }
        return cls;
    }
}
