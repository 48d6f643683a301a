/*
 * Finds the getRoot method on the reflectively located root-view class. When that class was not
 * found it returns null, so getRootMethod holds null instead of failing.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RootViewLookup extends Lambda implements Function0 {
    public static final RootViewLookup INSTANCE = new RootViewLookup();

    public RootViewLookup() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Class cls = (Class) ReflectionLazies.rootViewClass.getValue();
        if (cls != null) {
            return ReflectionUtils.findMethod(cls, "getRoot");
        }
        return null;
    }
}
