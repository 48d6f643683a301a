/*
 * Supplies, when invoked, a fixed log message saying the remote config has no sampling config;
 * callers can reuse the single INSTANCE.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MissingSamplingConfigMessage extends Lambda implements Function0 {
    public static final MissingSamplingConfigMessage INSTANCE = new MissingSamplingConfigMessage();

    public MissingSamplingConfigMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Missing sampling config in remote config";
    }
}
