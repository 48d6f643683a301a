package app.replay;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class ReplayDispatchers {
    public final CoroutineScope scope;
    public final CoroutineDispatcher networkDispatcher;
    public final CoroutineDispatcher storageDispatcher;

    /**
     * All four dispatcher and scope arguments must be non-null.
     */
    public ReplayDispatchers(CoroutineScope scope, CoroutineDispatcher networkIODispatcher, CoroutineDispatcher storageIODispatcher, CoroutineDispatcher retryDispatcher) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(networkIODispatcher, "networkIODispatcher");
        Intrinsics.checkNotNullParameter(storageIODispatcher, "storageIODispatcher");
        Intrinsics.checkNotNullParameter(retryDispatcher, "retryDispatcher");
        this.scope = scope;
        this.networkDispatcher = networkIODispatcher;
        this.storageDispatcher = storageIODispatcher;
    }

    /**
     * By default the scope is backed by a SupervisorJob, so one failing child does not cancel the
     * others. Each dispatcher gets its own single-thread executor, so tasks on one dispatcher run
     * one at a time in submission order.
     */
    public ReplayDispatchers() {
        this(
                CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)),
                ExecutorsKt.from(Executors.newSingleThreadExecutor()),
                ExecutorsKt.from(Executors.newSingleThreadExecutor()),
                ExecutorsKt.from(Executors.newSingleThreadExecutor())
        );
    }

    /**
     * Launches the block in the shared scope on the storage dispatcher. With the default single
     * thread, such blocks never run in parallel, though a suspending block can interleave with
     * others at its suspension points.
     */
    public final void launchBlock(Function2 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        BuildersKt.launch(scope, storageDispatcher, CoroutineStart.DEFAULT, new LaunchBlockCoroutine(block, null));
    }
}
