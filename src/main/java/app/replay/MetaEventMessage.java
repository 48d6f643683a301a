/*
 * Defers serializing a meta event with the replay's Gson until the supplier is invoked. This way
 * the JSON is built only when the logger actually writes the message.
 */
package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MetaEventMessage extends Lambda implements Function0 {
    public final MetaEvent event;
    public final SessionReplay replay;

    public MetaEventMessage(SessionReplay sessionReplay, MetaEvent metaEvent) {
        super(0);
        this.replay = sessionReplay;
        this.event = metaEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Created meta event " + this.replay.gson.toJson(this.event);
    }
}
