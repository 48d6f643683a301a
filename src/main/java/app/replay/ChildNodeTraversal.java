/*
 * Wraps the traverseNode helper on SessionReplay as a one-argument function that visits a child
 * ViewNode one level deeper than its parent.
 */
package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChildNodeTraversal extends Lambda implements Function1 {
    public final int depth;

    public ChildNodeTraversal(int i) {
        super(1);
        this.depth = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ViewNode child = (ViewNode) obj;
        Intrinsics.checkNotNullParameter(child, "child");
        // A traversal built with depth 2 passes 3 for every child it receives.
        return SessionReplay.logRRMobileViewNodeHierarchy$traverseNode(child, depth + 1);
    }
}
