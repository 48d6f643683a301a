package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Log text for uploads held back because today's bytes reached the daily limit.
 */
public final class BandwidthLimitMessage extends Lambda implements Function0 {
    public final DailySequenceTracker usage;

    public BandwidthLimitMessage(DailySequenceTracker usage) {
        super(0);
        this.usage = usage;
    }

    @Override
    public final Object invoke() {
        return "Bandwidth limit of " + this.usage.dailyLimitBytes + " bytes reached, already sent " + this.usage.bytesSentToday + " today";
    }
}
