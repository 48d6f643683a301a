package app.replay;

public final class EventStoreAdapter extends P9.i_2 implements O9.l_2 {
    public EventStoreAdapter(Object obj) {
        // Bound to a SessionRegistry, which is kept as the receiver h.
        super(1, obj, SessionRegistry.class, "storeEvent", "storeEvent(Lcom/amplitude/sessionreplay/transform/rrweb/RREvent;)V", 0);
    }

    @Override // O9.l_2
    public final Object e(Object obj) {
        AnalyticsEvent event = (AnalyticsEvent) obj;
        P9.k_2.g(event, "p0");
        SessionRegistry sessionRegistry = (SessionRegistry) this.h;
        // The single event goes to addEvents through B9.o_2.e.
        sessionRegistry.eventStore.addEvents(B9.o_2.e(event));
        return A9.A_2.a;
    }
}
