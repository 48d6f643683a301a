/*
 * Log text for a skipped snapshot, giving the measured processing latency and the fixed threshold
 * of 500 it exceeded.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LatencyLimitMessage extends Lambda implements Function0 {
    public final long latencyMillis;

    public LatencyLimitMessage(long latencyMillis) {
        super(0);
        this.latencyMillis = latencyMillis;
    }

    @Override
    public final Object invoke() {
        return "Skipping snapshot processing since processing latency (" + this.latencyMillis + ") > (" + 500 + ")";
    }
}
