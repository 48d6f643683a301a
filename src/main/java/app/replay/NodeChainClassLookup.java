/*
 * Loads the compose NodeChain class by name at runtime. It returns the Class when loading succeeds
 * and null when the lookup throws, such as when compose UI is not on the classpath.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NodeChainClassLookup extends Lambda implements Function0 {
    public static final NodeChainClassLookup INSTANCE = new NodeChainClassLookup();

    public NodeChainClassLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Intrinsics.checkNotNullParameter("androidx.compose.ui.node.NodeChain", "name");

        try {
            Class nodeChainClass = Class.forName("androidx.compose.ui.node.NodeChain");
            return nodeChainClass;
        } catch (Throwable e) {
            return null;
        }
    }
}
