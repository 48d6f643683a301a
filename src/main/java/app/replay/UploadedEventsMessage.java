package app.replay;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UploadedEventsMessage extends Lambda implements Function0 {
    public final List events;
    public final SimpleUrlResponse uploadStats;

    public UploadedEventsMessage(ArrayList events, SimpleUrlResponse uploadStats) {
        super(0);
        this.events = events;
        this.uploadStats = uploadStats;
    }

    @Override
    public final Object invoke() {
        // Both values are read at invocation, so a list changed after construction reports its
        // current size.
        return "Uploaded " + events.size() + " rrweb events, " + uploadStats.bytesSent + " bytes uploaded.";
    }
}
