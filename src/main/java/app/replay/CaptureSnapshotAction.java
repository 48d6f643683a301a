/*
 * No-argument Kotlin function that, when invoked, makes the held SessionReplay capture a snapshot
 * and returns Unit.
 */
package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CaptureSnapshotAction extends Lambda implements Function0 {
    public final SessionReplay replay;

    public CaptureSnapshotAction(SessionReplay replay) {
        super(0);
        this.replay = replay;
    }

    @Override
    public final Object invoke() {
        this.replay.captureSnapshot();
        return Unit.INSTANCE;
    }
}
