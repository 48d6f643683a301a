/*
 * Resolves the Compose LayoutNode class by name, yielding null instead of throwing when it cannot
 * be loaded.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LayoutNodeClassLookup extends Lambda implements Function0 {

    public static final LayoutNodeClassLookup INSTANCE = new LayoutNodeClassLookup();

    public LayoutNodeClassLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Intrinsics.checkNotNullParameter("androidx.compose.ui.node.LayoutNode", "name");
        try {
            return Class.forName("androidx.compose.ui.node.LayoutNode");
        } catch (Throwable unused) {
            return null;
        }
    }
}
