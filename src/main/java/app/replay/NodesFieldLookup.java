package app.replay;

import java.lang.reflect.Field;

public final class NodesFieldLookup extends P9.m_2 implements O9.a_2 {
    public static final NodesFieldLookup INSTANCE = new NodesFieldLookup();

    public NodesFieldLookup() {
        super(0);
    }

    @Override // O9.a_2
    public final Object invoke() {
        Class cls = (Class) ReflectionLazies.lazyViewFieldOne.getValue();
        // If the class lookup failed there is nothing to search, so null is returned.
        if (cls == null) {
            return null;
        }
        P9.k_2.g(cls, "<this>");
        P9.k_2.g("nodes", "name");
        // Reflection failures return null instead of throwing.
        try {
            Field declaredField = cls.getDeclaredField("nodes");
            declaredField.setAccessible(true);
            return declaredField;
        } catch (Throwable unused) {
            return null;
        }
    }
}
