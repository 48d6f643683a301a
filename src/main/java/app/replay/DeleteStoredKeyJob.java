package app.replay;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteStoredKeyJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final EventBatchProcessor storage;

    public DeleteStoredKeyJob(EventBatchProcessor storage, String key, Continuation completion) {
        super(2, completion);

        this.storage = storage;
        this.key = key;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, before any file is touched.
        ResultKt.throwOnFailure(result);
        ((PersistentStorage)storage.storage).deleteFile(key);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a fresh instance carrying the same storage and key. The value argument
        // is ignored.
        return new DeleteStoredKeyJob(storage, key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body immediately, with Unit as the initial resume value.
        return ((DeleteStoredKeyJob)create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }
}
