/*
 * Zero-argument lambda that takes the class held by ReflectionLazies.nodeChainClass, looks up its
 * declared "head" field and makes it accessible. It returns null when that class is null or when
 * the lookup or setAccessible throws.
 */
package app.replay;

import java.lang.reflect.AccessibleObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeadFieldAccessor extends Lambda implements Function0 {

    public static final HeadFieldAccessor instance = new HeadFieldAccessor();

    public HeadFieldAccessor() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Class cls = (Class) ReflectionLazies.nodeChainClass.getValue();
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
