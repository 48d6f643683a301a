package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

public final class ChildNodeTraversal extends P9.m_2 implements O9.l_2 {
    public final int depth;

    public ChildNodeTraversal(int i) {
        super(1);
        this.depth = i;
    }

    @Override // O9.l_2
    public final Object e(Object obj) {
        ViewNode child = (ViewNode) obj;
        P9.k_2.g(child, "child");
        // Children are traversed one level deeper than the node holding this depth.
        return SessionReplay.logRRMobileViewNodeHierarchy$traverseNode(child, depth + 1);
    }
}
