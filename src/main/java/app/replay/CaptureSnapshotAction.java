package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

/**
 * Deferred action; each invoke captures a fresh snapshot on the replay.
 */
public final class CaptureSnapshotAction extends P9.m_2 implements O9.a_2 {
    public final SessionReplay replay;

    public CaptureSnapshotAction(SessionReplay replay) {
        super(0);
        this.replay = replay;
    }

    @Override
    public final Object invoke() {
        this.replay.captureSnapshot();
        return A9.A_2.a;
    }
}
