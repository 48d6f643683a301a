package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The limit shown is usage.instanceId and the amount sent is usage.sequenceNumber.
 */
public final class BandwidthLimitMessage extends Lambda implements Function0 {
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
