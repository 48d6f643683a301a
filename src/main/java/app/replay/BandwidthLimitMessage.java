package app.replay;

/**
 * The limit shown is usage.instanceId and the amount sent is usage.sequenceNumber.
 */
public final class BandwidthLimitMessage extends P9.m_2 implements O9.a_2 {
    public final DailySequenceTracker usage;

    public BandwidthLimitMessage(DailySequenceTracker usage) {
        super(0);
        this.usage = usage;
    }

    @Override
    public final Object invoke() {
        return "Bandwidth limit of " + this.usage.instanceId + " bytes reached, already sent " + this.usage.sequenceNumber + " today";
    }
}
