package app.replay;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EventStoreAdapter extends FunctionReferenceImpl implements Function1 {
    public EventStoreAdapter(Object obj) {
        // Bound to a SessionRegistry, which is kept as the receiver h.
        super(1, obj, SessionRegistry.class, "storeEvent", "storeEvent(Lcom/amplitude/sessionreplay/transform/rrweb/RREvent;)V", 0);
    }

    @Override // O9.l_2
    public final Object invoke(Object obj) {
        AnalyticsEvent event = (AnalyticsEvent) obj;
        Intrinsics.checkNotNullParameter(event, "p0");
        SessionRegistry sessionRegistry = (SessionRegistry) this.receiver;
        // The single event goes to addEvents through B9.o_2.e.
        sessionRegistry.eventStore.addEvents(CollectionsKt.listOf(event));
        return Unit.INSTANCE;
    }
}
