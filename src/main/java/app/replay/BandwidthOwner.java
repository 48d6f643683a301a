package app.replay;

/**
 * Holds the replay that the unmetered-network callback acts on; null while none is attached.
 */
public final class BandwidthOwner {
    public ReplayHolder listener;

    public BandwidthOwner(ReplayHolder listener) {
        this.listener = listener;
    }
}
