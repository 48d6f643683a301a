/*
 * A stateless supplier of fixed text. The shared INSTANCE lets callers log it without allocating a
 * new supplier each time.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MissingSessionReplayConfigMessage extends Lambda implements Function0 {
    public static final MissingSessionReplayConfigMessage INSTANCE = new MissingSessionReplayConfigMessage();

    public MissingSessionReplayConfigMessage() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Missing session replay config in remote config";
    }
}
