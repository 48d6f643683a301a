/*
 * Supplies, as a shared no-argument function, the Class object for
 * androidx.compose.ui.node.BackwardsCompatNode, or null when that class cannot be loaded.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackwardsCompatNodeClassLookup extends Lambda implements Function0 {
    public static final BackwardsCompatNodeClassLookup INSTANCE = new BackwardsCompatNodeClassLookup();

    public BackwardsCompatNodeClassLookup() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Intrinsics.checkNotNullParameter("androidx.compose.ui.node.BackwardsCompatNode", "name");
        Class cls = null;
        // Any Throwable, including a linkage error when Compose is absent, is swallowed, so
        // callers just see null.
        try {
            Class<?> cls2 = Class.forName("androidx.compose.ui.node.BackwardsCompatNode");
            cls = cls2;
        } catch (Throwable unused) {
        }
        return cls;
    }
}
