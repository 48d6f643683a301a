/*
 * Wraps a bound reference to SessionReplay.onConfigChangedHandler as a two-argument function, so
 * the handler can be passed wherever a Function2 of two SessionReplayConfig values is expected.
 * Invoking it forwards both configs in order and returns Unit.
 */
package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.SessionReplayConfig;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigChangeHandler extends FunctionReferenceImpl implements Function2 {
    public ConfigChangeHandler(Object receiver) {
        // Arity 2. The name and JVM signature string describe the referenced method to the
        // reference machinery.
        super(2, receiver, SessionReplay.class, "onConfigChangedHandler", "onConfigChangedHandler(Lcom/amplitude/android/sessionreplay/config/SessionReplayConfig;Lcom/amplitude/android/sessionreplay/config/SessionReplayConfig;)V", 0);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        SessionReplayConfig firstConfig = (SessionReplayConfig) first;
        SessionReplayConfig secondConfig = (SessionReplayConfig) second;
        // A null argument fails here with Kotlin's null-parameter exception before the handler
        // runs.
        Intrinsics.checkNotNullParameter(firstConfig, "p0");
        Intrinsics.checkNotNullParameter(secondConfig, "p1");
        ((SessionReplay)this.receiver).onConfigChangedHandler(firstConfig, secondConfig);
        return Unit.INSTANCE;
    }
}
