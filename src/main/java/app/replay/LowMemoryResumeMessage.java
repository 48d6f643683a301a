package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless message, so one shared INSTANCE serves every caller.
 */
public final class LowMemoryResumeMessage extends Lambda implements Function0 {
    public static final LowMemoryResumeMessage INSTANCE = new LowMemoryResumeMessage();

    public LowMemoryResumeMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "No longer in low memory state, resuming session replay";
    }
}
