package app.replay;

import java.lang.reflect.AccessibleObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MeasurePolicyFieldLookup extends Lambda implements Function0 {
    public static final MeasurePolicyFieldLookup INSTANCE = new MeasurePolicyFieldLookup();

    public MeasurePolicyFieldLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // If the lazily resolved class is null, the lookup is skipped entirely.
        Class clazz = (Class) ReflectionLazies.layoutNodeClass.getValue();
        if (clazz != null) {
            Intrinsics.checkNotNullParameter(clazz, "<this>");
            Intrinsics.checkNotNullParameter("measurePolicy", "name");
            // Any throwable from getDeclaredField or setAccessible is caught, so a missing or
            // inaccessible field yields null rather than propagating.
            try {
                AccessibleObject declaredField = clazz.getDeclaredField("measurePolicy");
                declaredField.setAccessible(true);
                return declaredField;
            } catch (Throwable ignored) {
                // field missing or not accessible
            }
        }

        return null;
    }
}
