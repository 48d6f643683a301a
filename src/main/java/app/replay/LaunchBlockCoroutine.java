/*
 * Coroutine body for a launch: create stores the scope it is given, and invokeSuspend calls the
 * block once with that scope and this instance as its continuation.
 */
package app.replay;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs a suspending block in the scope it is launched in, and completes when the block does.
 */
public final class LaunchBlockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 block;
    private Object scope;
    private int label;

    public LaunchBlockCoroutine(Function2 block, Continuation continuation) {
        super(2, continuation);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // label 0 marks the first run; it is set to 1 before the call, so resuming after the block
        // suspended goes straight to completion and the block is never called twice.
        if (this.label == 0) {
            this.label = 1;
            // The block suspending makes this coroutine suspend too; it completes with Unit only
            // when resumed after the block finishes.
            if (this.block.invoke(this.scope, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LaunchBlockCoroutine coroutine = new LaunchBlockCoroutine(this.block, continuation);
        // Each create gives a fresh instance holding its own scope, so the same block can run in
        // several launches without their state mixing.
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LaunchBlockCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
