package app.replay;

import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MetaEvent extends AnalyticsEvent {
    /**
     * Parameter order differs from the map: width and height come first here.
     */
    public MetaEvent(int width, int height, long j, String str, long j2) {
        super(EventType.Meta.getCode(), j, metaData(str, width, height), j2);
    }

    private static Map metaData(String str, int width, int height) {
        Intrinsics.checkNotNullParameter(str, "href");
        // A null href is rejected. Width and height are stored as boxed Integers.
        return MapsKt.mapOf(TuplesKt.to("href", str), TuplesKt.to("width", Integer.valueOf(width)), TuplesKt.to("height", Integer.valueOf(height)));
    }
}
