/*
 * A lazy log message giving how many rrweb events are being uploaded, counted from the held list
 * when the message is invoked.
 */
package app.replay;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UploadEventsMessage extends Lambda implements Function0 {
    public final List events;

    public UploadEventsMessage(ArrayList events) {
        super(0);
        this.events = events;
    }

    @Override
    public final Object invoke() {
        return "Uploading " + this.events.size() + " rrweb events.";
    }
}
