/*
 * Lazily builds the log line saying that a session is opted out of recording by its opt-out
 * setting; the session id is read only when the message is built.
 */
package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OptOutLogMessage extends Lambda implements Function0 {

    public final SessionReplay replay;

    public OptOutLogMessage(SessionReplay sessionReplay) {
        super(0);
        this.replay = sessionReplay;
    }

    @Override
    public final Object invoke() {
        return "Opting session(" + this.replay.sessionId + ") out of recording due to optOut config.";
    }
}
