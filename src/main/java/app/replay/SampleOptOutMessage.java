package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SampleOptOutMessage extends Lambda implements Function0 {
    public final SessionReplay replay;

    public SampleOptOutMessage(SessionReplay replay) {
        super(0);
        this.replay = replay;
    }

    @Override
    public final Object invoke() {
        // sessionId is read when the message is built, not when this object is created.
        return "Opting session " + this.replay.sessionId + " out of recording due to sample rate.";
    }
}
