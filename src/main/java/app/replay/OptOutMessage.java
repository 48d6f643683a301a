package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

public final class OptOutMessage extends P9.m_2 implements O9.a_2 {
    public final SessionReplay replay;

    public OptOutMessage(SessionReplay replay) {
        super(0);
        this.replay = replay;
    }

    @Override
    public final Object invoke() {
        // Reads sessionId when the message is produced, showing the session current at log time.
        return "Opting session(" + this.replay.sessionId + ") out of recording due to captureEnabled config.";
    }
}
