/*
 * Runs as a coroutine loop that receives each pair of request time and capture from the
 * processor's event buffer and handles them one at a time. A request that waited over 500 ms is
 * logged and dropped. Any other request is timed, run and logged, and a failure is logged without
 * ending the loop.
 */
package app.replay;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Takes each capture request (the time it was made, the capture) off the processor's buffer and
 * runs it, skipping requests that waited longer than 500 ms.
 */
public final class EventQueueCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventQueueProcessor processor;
    private int label;

    public EventQueueCollector(EventQueueProcessor processor, Continuation continuation) {
        super(2, continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // On resumption label is already 1 and result holds the request that receive delivered
        // after suspending, so it is processed before the loop receives again.
        if (this.label == 1) {
            process((Pair) result);
        }
        while (true) {
            this.label = 1;
            Object request = this.processor.eventBuffer.receive(this);
            // With the buffer empty, receive answers the suspend marker; returning it parks the
            // coroutine until a request arrives and invokeSuspend is called again with it.
            if (request == suspended) {
                return suspended;
            }
            process((Pair) request);
        }
    }

    private void process(Pair request) {
        long requestedAt = (Long) request.getFirst();
        // Example: a request made at 1000 ms and taken at 1600 ms waits 600 ms, over the limit, so
        // it is only logged; one taken at 1400 ms runs.
        long latency = System.currentTimeMillis() - requestedAt;
        CompositeLogger logger = this.processor.logger;
        if (latency > 500) {
            logger.debug(new LatencyLimitMessage(latency));
            return;
        }
        logger.debug(new ProcessingLatencyMessage(latency));
        long start = System.currentTimeMillis();
        try {
            ((Function0) request.getSecond()).invoke();
            logger.debug(new SnapshotCompleteMessage(System.currentTimeMillis() - start));
        } catch (Throwable error) {
            // The error is logged and not rethrown, so one failing capture does not stop later
            // ones.
            logger.logError(new SnapshotFailureMessage(ResultKt.createFailure(error), start));
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EventQueueCollector(this.processor, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation and starts it with a
        // unit result, so label begins at 0 and the loop starts by receiving.
        return ((EventQueueCollector) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
