package app.replay;

import java.lang.reflect.AccessibleObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CurrentFieldLookup extends Lambda implements Function0 {
    public static final CurrentFieldLookup INSTANCE = new CurrentFieldLookup();

    public CurrentFieldLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // When the lazily held class is null, no lookup happens and null is returned.
        Class clazz = (Class) ReflectionLazies.nodeChainClass.getValue();
        if (clazz != null) {
            Intrinsics.checkNotNullParameter(clazz, "<this>");
            Intrinsics.checkNotNullParameter("current", "name");
            try {
                AccessibleObject declaredField = clazz.getDeclaredField("current");
                // setAccessible lets private fields be read. Any throwable from the lookup or
                // access change is caught, so a missing field yields null instead of an exception.
                declaredField.setAccessible(true);
                return declaredField;
            } catch (Throwable ignored) {
                // field missing or not accessible
            }
        }

        return null;
    }
}
