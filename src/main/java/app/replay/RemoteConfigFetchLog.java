package app.replay;

/**
 * Stateless message supplier; the one shared INSTANCE serves every call.
 */
public final class RemoteConfigFetchLog extends P9.m_2 implements O9.a_2 {
    public static final RemoteConfigFetchLog INSTANCE = new RemoteConfigFetchLog();

    public RemoteConfigFetchLog() {
        super(0);
    }

    @Override // O9.a_2
    public final Object invoke() {
        return "Fetched remote config";
    }
}
