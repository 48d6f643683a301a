/*
 * Resolves the "nodes" field declared on the class held by ReflectionLazies.layoutNodeClass and
 * makes it accessible, or returns null when it cannot.
 */
package app.replay;

import java.lang.reflect.Field;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NodesFieldLookup extends Lambda implements Function0 {
    public static final NodesFieldLookup INSTANCE = new NodesFieldLookup();

    public NodesFieldLookup() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reading this lazy value first means a missing class returns null without any further
        // reflection.
        Class cls = (Class) ReflectionLazies.layoutNodeClass.getValue();
        if (cls == null) {
            return null;
        }
        Intrinsics.checkNotNullParameter(cls, "<this>");
        Intrinsics.checkNotNullParameter("nodes", "name");
        // Catching Throwable treats a missing field and a refused setAccessible alike.
        try {
            Field declaredField = cls.getDeclaredField("nodes");
            declaredField.setAccessible(true);
            return declaredField;
        } catch (Throwable unused) {
            return null;
        }
    }
}
