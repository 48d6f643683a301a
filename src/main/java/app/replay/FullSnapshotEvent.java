package app.replay;

import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FullSnapshotEvent extends AnalyticsEvent {
    public FullSnapshotEvent(SessionNode node, long timestamp, long seq, int rootId) {
        super(EventType.FullSnapshot.getCode(), timestamp, fullSnapshotData(node, rootId), seq);
    }

    private static Map fullSnapshotData(SessionNode node, int rootId) {
        Intrinsics.checkNotNullParameter(node, "node");
        // The node is wrapped in a RootNode with id rootId, and the initial offset is always left 0,
        // top 0.
        return MapsKt.mapOf(TuplesKt.to("node", new RootNode(rootId, CollectionsKt.listOf(node))), TuplesKt.to("initialOffset", MapsKt.mapOf(TuplesKt.to("left", 0), TuplesKt.to("top", 0))));
    }
}
