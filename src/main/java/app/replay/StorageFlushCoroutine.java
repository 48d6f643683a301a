/*
 * Coroutine body that flushes the session replay's storage once and completes. It has no
 * suspension point, so the flush runs in full on whatever dispatcher starts it. Each start goes
 * through create, which builds a fresh instance for the same replay.
 */
package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class StorageFlushCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SessionReplay replay;

    public StorageFlushCoroutine(SessionReplay sessionReplay, Continuation continuation) {
        super(2, continuation);
        this.replay = sessionReplay;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure passed in as the resume value is rethrown before any flush happens.
        ResultKt.throwOnFailure(obj);
        this.replay.storage.flush();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch needs its own instance bound to the new continuation; the replay reference
        // is shared.
        return new StorageFlushCoroutine(this.replay, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Entry point for coroutine builders: builds a new instance with the scope and
        // continuation, then runs the body with Unit as the resume value.
        return ((StorageFlushCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
