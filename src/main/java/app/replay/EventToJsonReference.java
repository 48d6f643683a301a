/*
 * Binds SessionReplay.eventToJson as a one-argument Kotlin function. invoke casts its argument to
 * AnalyticsEvent, rejects null, and returns the receiver's JSON string.
 */
package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EventToJsonReference extends FunctionReferenceImpl implements Function1 {
    public EventToJsonReference(Object obj) {
        super(1, obj, SessionReplay.class, "eventToJson", "eventToJson(Lcom/amplitude/sessionreplay/transform/rrweb/RREvent;)Ljava/lang/String;", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) obj;
        Intrinsics.checkNotNullParameter(analyticsEvent, "p0");

        return ((SessionReplay) this.receiver).eventToJson(analyticsEvent);
    }
}
