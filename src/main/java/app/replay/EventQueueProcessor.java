package app.replay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class EventQueueProcessor {
    public final CompositeLogger logger;
    public final Channel eventBuffer;

    public EventQueueProcessor(CoroutineScope coroutineScope, CompositeLogger logger) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.logger = logger;
        // With capacity 1 and DROP_LATEST, a send made while one item is already waiting is
        // discarded instead of suspending. Producers never block, but only the first pending item
        // survives.
        this.eventBuffer = ChannelKt.Channel(1, BufferOverflow.DROP_LATEST, null);
        // The collector receives this instance, so the logger and channel must be assigned before
        // the launch.
        BuildersKt.launch(coroutineScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new EventQueueCollector(this, null));
    }
}
