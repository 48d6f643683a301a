package app.replay;

import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FullSnapshotEvent extends AnalyticsEvent {
    public FullSnapshotEvent(SessionNode virtualNode, long j, long j2, int i) {
        super(EventType.FullSnapshot.getCode(), j, fullSnapshotData(virtualNode, i), j2);
    }

    private static Map fullSnapshotData(SessionNode virtualNode, int i) {
        Intrinsics.checkNotNullParameter(virtualNode, "node");
        // The node is wrapped in a RootNode built from i, and the initial offset is always left 0,
        // top 0.
        return MapsKt.mapOf(TuplesKt.to("node", new RootNode(i, CollectionsKt.listOf(virtualNode))), TuplesKt.to("initialOffset", MapsKt.mapOf(TuplesKt.to("left", 0), TuplesKt.to("top", 0))));
    }
}
