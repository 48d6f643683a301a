package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.SessionReplayConfig;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument function reference. It forwards both configs, in order, to the bound
 * SessionReplay's onConfigChangedHandler.
 */
public final class ConfigChangeHandler extends P9.i_2 implements Function2 {
    public ConfigChangeHandler(Object receiver) {
        super(2, receiver, SessionReplay.class, "onConfigChangedHandler", "onConfigChangedHandler(Lcom/amplitude/android/sessionreplay/config/SessionReplayConfig;Lcom/amplitude/android/sessionreplay/config/SessionReplayConfig;)V", 0);
    }

    @Override
    public final Object y(Object first, Object second) {
        SessionReplayConfig firstConfig = (SessionReplayConfig) first;
        SessionReplayConfig secondConfig = (SessionReplayConfig) second;
        P9.k_2.g(firstConfig, "p0");
        P9.k_2.g(secondConfig, "p1");
        ((SessionReplay)this.h).onConfigChangedHandler(firstConfig, secondConfig);
        // The handler returns nothing, so a fixed value is returned.
        return A9.A_2.a;
    }
}
