package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.SessionReplayConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound Kotlin reference to SessionReplay.onConfigChangedHandler. Reference equality compares
 * owner, name, signature and receiver, so these strings must stay in step with the target method.
 */
public final class ConfigChangedReference extends FunctionReferenceImpl implements Function2 {
    public ConfigChangedReference(Object obj) {
        super(2, obj, SessionReplay.class, "onConfigChangedHandler", "onConfigChangedHandler(Lcom/amplitude/android/sessionreplay/config/SessionReplayConfig;Lcom/amplitude/android/sessionreplay/config/SessionReplayConfig;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SessionReplayConfig sessionReplayConfig = (SessionReplayConfig) obj;
        SessionReplayConfig sessionReplayConfig2 = (SessionReplayConfig) obj2;
        // Both configs must be non-null; a null argument throws before the handler runs.
        Intrinsics.checkNotNullParameter(sessionReplayConfig, "p0");
        Intrinsics.checkNotNullParameter(sessionReplayConfig2, "p1");

        ((SessionReplay) this.receiver).onConfigChangedHandler(sessionReplayConfig, sessionReplayConfig2);
        // The handler returns void, so Unit is returned to satisfy Function2.
        return Unit.INSTANCE;
    }
}
