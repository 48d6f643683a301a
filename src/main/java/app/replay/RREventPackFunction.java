package app.replay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RREventPackFunction extends FunctionReferenceImpl implements Function1 {
    public RREventPackFunction(EventEncoder encoder) {
        super(1, encoder, EventEncoder.class, "pack", "pack(Lcom/amplitude/sessionreplay/transform/rrweb/RREvent;)Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object event) {
        AnalyticsEvent p0 = (AnalyticsEvent) event;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The receiver is the encoder bound at construction.
        return ((EventEncoder) receiver).encodeEvent(p0);
    }
}
