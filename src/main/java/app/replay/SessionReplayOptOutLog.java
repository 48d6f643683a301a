/*
 * Builds, only when invoked, a log message saying the SessionReplay's session is opted out of
 * recording because recording stopped. sessionId is read at invoke time, not at construction.
 */
package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionReplayOptOutLog extends Lambda implements Function0 {
    public final SessionReplay sessionReplay;

    public SessionReplayOptOutLog(SessionReplay sessionReplay) {
        super(0);
        this.sessionReplay = sessionReplay;
    }

    @Override
    public final Object invoke() {
        return "Opting session(" + this.sessionReplay.sessionId + ") out of recording due to recording being stopped";
    }
}
