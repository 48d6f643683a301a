/*
 * A lazy log message saying the session is being opted out of recording because of the
 * captureEnabled config. It reads the replay's sessionId when invoked, not when created.
 */
package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OptOutMessage extends Lambda implements Function0 {
    public final SessionReplay replay;

    public OptOutMessage(SessionReplay replay) {
        super(0);
        this.replay = replay;
    }

    @Override
    public final Object invoke() {
        return "Opting session(" + this.replay.sessionId + ") out of recording due to captureEnabled config.";
    }
}
