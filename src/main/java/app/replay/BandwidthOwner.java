package app.replay;

/**
 * Holds the replay that the unmetered-network callback acts on; null while none is attached.
 */
public final class BandwidthOwner {
    public ReplayHolder holder;

    public BandwidthOwner(ReplayHolder holder) {
        this.holder = holder;
    }
}
