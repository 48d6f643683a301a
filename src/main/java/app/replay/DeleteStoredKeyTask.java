package app.replay;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteStoredKeyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final EventBatchProcessor storage;

    public DeleteStoredKeyTask(EventBatchProcessor storage, String key, Continuation completion) {
        super(2, completion);

        this.storage = storage;
        this.key = key;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown here, so the delete is skipped in that case.
        ResultKt.throwOnFailure(result);
        ((PersistentStorage)storage.storage).deleteFile(key);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance holding the same storage and key is created per invocation. The passed
        // value is not used.
        return new DeleteStoredKeyTask(storage, key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates the coroutine instance and runs its body directly, passing Unit as the starting
        // result.
        return ((DeleteStoredKeyTask)create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }
}
