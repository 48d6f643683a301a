package app.replay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for batching replay events. Subclasses build the payload and send it.
 */
public abstract class EventBatchProcessor {
   public final SessionStorage storage;
   public final ReplayDispatchers dispatchers;
   public final CompositeLogger logger;
   public final long flushIntervalMs;
   public final int maxBatchSize;
   public final boolean sendCompressed;
   public final SequenceTracker sequenceProvider;
   public List pendingEvents;
   public final AtomicInteger activeJobs;
   public final AtomicInteger nextSequence;
   public boolean isShutdown;
   public boolean isFlushing;
   public final nb.d_2 eventChannel;
   public final nb.d_2 uploadChannel;

   public EventBatchProcessor(SessionStorage storage, ReplayDispatchers sessionReplayDispatchers, CompositeLogger logger, long flushIntervalMs, int maxBatchSize, boolean sendCompressed, SequenceTracker sequenceProvider) {
      P9.k_2.g(storage, "storage");
      P9.k_2.g(sessionReplayDispatchers, "sessionReplayDispatchers");
      P9.k_2.g(logger, "logger");
      this.storage = storage;
      this.dispatchers = sessionReplayDispatchers;
      this.logger = logger;
      this.flushIntervalMs = flushIntervalMs;
      this.maxBatchSize = maxBatchSize;
      this.sendCompressed = sendCompressed;
      this.sequenceProvider = sequenceProvider;
      this.pendingEvents = B9.o_2.k();
      this.activeJobs = new AtomicInteger(0);
      // Sequence numbers handed out here start at 1.
      this.nextSequence = new AtomicInteger(1);
      this.eventChannel = nb.g_2.b(Integer.MAX_VALUE, null, null, 6, null);
      this.uploadChannel = nb.g_2.b(Integer.MAX_VALUE, null, null, 6, null);
      // Called from the constructor, so every instance adds its own JVM shutdown hook.
      this.registerShutdownHook();
   }

   public final void registerShutdownHook() {
      Runtime.getRuntime().addShutdownHook(new ShutdownHook(this));
   }

   public EventBatchProcessor(SessionStorage storage, ReplayDispatchers sessionReplayDispatchers, CompositeLogger logger, SequenceTracker sequenceProvider) {
      // Defaults: flush every 10000 ms (10 s), batches of up to 100000 events, uncompressed.
      this(storage, sessionReplayDispatchers, logger, 10000L, 100000, false, sequenceProvider);
   }

   /**
    * Suspending send: the continuation receives the result when the upload finishes.
    */
   public abstract Object sendEvents(SimpleUrlResponse payload, String sessionKey, SuspendContinuation continuation);

   public abstract SimpleUrlResponse createPayload(ArrayList events, String sessionKey);
}
