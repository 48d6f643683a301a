package app.replay;

import java.util.Map;

public final class FullSnapshotEvent extends AnalyticsEvent {
    public FullSnapshotEvent(VirtualNode virtualNode, long j, long j2, int i) {
        super(EventType.FullSnapshot.getCode(), j, fullSnapshotData(virtualNode, i), j2);
    }

    private static Map fullSnapshotData(VirtualNode virtualNode, int i) {
        P9.k_2.g(virtualNode, "node");
        // The node is wrapped in a RootNode built from i, and the initial offset is always left 0,
        // top 0.
        return B9.I.k(A9.s_2.a("node", new RootNode(i, B9.o_2.e(virtualNode))), A9.s_2.a("initialOffset", B9.I.k(A9.s_2.a("left", 0), A9.s_2.a("top", 0))));
    }
}
