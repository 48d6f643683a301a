package app.replay;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EventStoreAdapter extends FunctionReferenceImpl implements Function1 {
    public EventStoreAdapter(Object obj) {
        // Bound to a SessionRegistry, which is kept as the receiver.
        super(1, obj, SessionRegistry.class, "storeEvent", "storeEvent(Lcom/amplitude/sessionreplay/transform/rrweb/RREvent;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        AnalyticsEvent event = (AnalyticsEvent) obj;
        Intrinsics.checkNotNullParameter(event, "p0");
        SessionRegistry sessionRegistry = (SessionRegistry) this.receiver;
        // The single event goes to addEvents as a one-item list.
        sessionRegistry.eventStore.addEvents(CollectionsKt.listOf(event));
        return Unit.INSTANCE;
    }
}
