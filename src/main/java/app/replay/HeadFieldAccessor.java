package app.replay;

import java.lang.reflect.AccessibleObject;

public final class HeadFieldAccessor extends P9.m_2 implements O9.a_2 {

    /**
     * Shared single instance, since invoke keeps no state.
     */
    public static final HeadFieldAccessor instance = new HeadFieldAccessor();

    public HeadFieldAccessor() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Returns the "head" field of that lazily loaded class, made accessible. It returns null
        // if the class is absent or the lookup throws.
        Class cls = (Class) ReflectionLazies.lazyViewFieldFive.getValue();
        if (cls != null) {
            try {
                AccessibleObject declaredField = cls.getDeclaredField("head");
                declaredField.setAccessible(true);
                return declaredField;
            } catch (Throwable th) {
                // field not accessible; fall through to null
            }
        }
        return null;
    }
}
