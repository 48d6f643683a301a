/*
 * Builds a Meta-type event whose data map carries the href and the width and height passed in.
 */
package app.replay;

import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MetaEvent extends AnalyticsEvent {
    public MetaEvent(int width, int height, long timestamp, String href, long seq) {
        super(EventType.Meta.getCode(), timestamp, metaData(href, width, height), seq);
    }

    private static Map metaData(String href, int width, int height) {
        Intrinsics.checkNotNullParameter(href, "href");
        // For href "x", width 1080 and height 2400, the data is {href=x, width=1080, height=2400},
        // in that insertion order.
        return MapsKt.mapOf(TuplesKt.to("href", href), TuplesKt.to("width", Integer.valueOf(width)), TuplesKt.to("height", Integer.valueOf(height)));
    }
}
