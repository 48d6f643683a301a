package app.replay;

import java.lang.reflect.Method;

public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /** The method declared on cls with these parameter types, made accessible, or null on any failure. */
    public static Method findMethod(Class cls, String name, Class... parameterTypes) {
        try {
            Method method = cls.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
