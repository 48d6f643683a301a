package app.replay;

import java.util.Map;

public final class MetaEvent extends AnalyticsEvent {
    /**
     * Parameter order differs from the map: width and height come first here.
     */
    public MetaEvent(int width, int height, long j, String str, long j2) {
        super(EventType.Meta.getCode(), j, metaData(str, width, height), j2);
    }

    private static Map metaData(String str, int width, int height) {
        P9.k_2.g(str, "href");
        // A null href is rejected. Width and height are stored as boxed Integers.
        return B9.I.k(A9.s_2.a("href", str), A9.s_2.a("width", Integer.valueOf(width)), A9.s_2.a("height", Integer.valueOf(height)));
    }
}
