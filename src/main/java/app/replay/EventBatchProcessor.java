/*
 * The base class for uploading stored replay events. Subclasses build a payload from one stored
 * file's entries and send it, and flush drives the upload. A flush sets a busy flag under the
 * object's lock and launches one coroutine on the network dispatcher. That coroutine runs
 * StorageFileLoader, then reads each key in pendingEvents, builds a payload and blocks until
 * sendEvents finishes, stopping early at the daily byte limit. The flag and activeJobs are reset
 * in a finally block, so a failed upload still lets the next flush run. Construction registers a
 * JVM shutdown hook.
 */
package app.replay;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public abstract class EventBatchProcessor {
   public final SessionStorage storage;
   public final ReplayDispatchers dispatchers;
   public final CompositeLogger logger;
   public final long flushIntervalMs;
   public final int maxBatchSize;
   public final boolean sendCompressed;
   public final SequenceTracker sequenceProvider;
   /**
    * Keys of stored files to upload. The list starts empty, and uploadPending reads it after
    * StorageFileLoader runs.
    */
   public List pendingEvents;
   /**
    * Flush coroutines still running: the count goes up before launch and down in the coroutine's
    * finally block.
    */
   public final AtomicInteger activeJobs;
   public final AtomicInteger nextSequence;
   /**
    * Read and written only inside synchronized(this). Once it is set, flush returns at once.
    */
   public boolean isShutdown;
   public boolean isFlushing;
   public final Channel eventChannel;
   public final Channel uploadChannel;

   public EventBatchProcessor(SessionStorage storage, ReplayDispatchers sessionReplayDispatchers, CompositeLogger logger, long flushIntervalMs, int maxBatchSize, boolean sendCompressed, SequenceTracker sequenceProvider) {
      Intrinsics.checkNotNullParameter(storage, "storage");
      Intrinsics.checkNotNullParameter(sessionReplayDispatchers, "sessionReplayDispatchers");
      Intrinsics.checkNotNullParameter(logger, "logger");
      this.storage = storage;
      this.dispatchers = sessionReplayDispatchers;
      this.logger = logger;
      this.flushIntervalMs = flushIntervalMs;
      this.maxBatchSize = maxBatchSize;
      this.sendCompressed = sendCompressed;
      this.sequenceProvider = sequenceProvider;
      this.pendingEvents = CollectionsKt.emptyList();
      this.activeJobs = new AtomicInteger(0);
      this.nextSequence = new AtomicInteger(1);
      // The capacity Integer.MAX_VALUE makes the buffer unlimited, so sends do not suspend in
      // practice despite the SUSPEND policy.
      this.eventChannel = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
      this.uploadChannel = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
      // This runs in the constructor, so each instance adds its own ShutdownHook to the runtime.
      this.registerShutdownHook();
   }

   public final void registerShutdownHook() {
      Runtime.getRuntime().addShutdownHook(new ShutdownHook(this));
   }

   public EventBatchProcessor(SessionStorage storage, ReplayDispatchers sessionReplayDispatchers, CompositeLogger logger, SequenceTracker sequenceProvider) {
      // Defaults: a 10000 ms flush interval, a maximum batch size of 100000, and uncompressed
      // sending.
      this(storage, sessionReplayDispatchers, logger, 10000L, 100000, false, sequenceProvider);
   }

   /**
    * Called through runBlocking in uploadPending, so the upload thread waits for each send to
    * finish before the next file.
    */
   public abstract Object sendEvents(SimpleUrlResponse payload, String sessionKey, Continuation continuation);

   /**
    * Builds one request from one file's entries; the file key is passed as sessionKey.
    */
   public abstract SimpleUrlResponse createPayload(ArrayList events, String sessionKey);

   /**
    * Uploads every closed file, one after another, on the network dispatcher. A flush that comes
    * while one runs only logs that an upload is in progress.
    */
   public final void flush() {
      synchronized(this) {
         if(this.isShutdown) {
            return;
         }
         // Because the flag is set under the lock and cleared only in the coroutine's finally,
         // flush runs at most one upload coroutine at a time.
         if(this.isFlushing) {
            this.logger.debug(new UploadInProgressMessage(this));
            return;
         }
         this.isFlushing = true;
      }
      // Incremented before launch, so a counter read cannot miss a job that has not started yet.
      this.activeJobs.incrementAndGet();
      BuildersKt.launch(this.dispatchers.scope, this.dispatchers.networkDispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> {
         try {
            uploadPending();
         } catch(Throwable error) {
            this.logger.logError(new UploadErrorMessage(error));
         } finally {
            // Cleared under the same lock that set it, so a flush racing with completion sees a
            // consistent flag.
            synchronized(this) {
               this.isFlushing = false;
            }
            this.activeJobs.decrementAndGet();
         }
         return Unit.INSTANCE;
      });
   }

   private void uploadPending() throws InterruptedException {
      // Called directly with Unit as its resume value, not from a coroutine. It runs before the
      // loop reads pendingEvents.
      new StorageFileLoader(this, null).invokeSuspend(Unit.INSTANCE);
      for(Object pending : this.pendingEvents) {
         String uri = (String)pending;
         // Checked before each file, so a limit reached partway through skips the remaining files
         // in this pass.
         if(isOverBandwidthLimit()) {
            return;
         }
         // Casting storage to PersistentStorage means a storage of another type throws here, and
         // flush catches and logs that.
         ArrayList entries = ((PersistentStorage)this.storage).readEntries(uri);
         // A key whose entries cannot be read is skipped without sending anything.
         if(entries != null) {
            SimpleUrlResponse response = createPayload(entries, uri);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> sendEvents(response, uri, continuation));
         }
      }
   }

   /**
    * True while throttling is on and the bytes uploaded today have reached the daily limit; the
    * held files go out on a later day or network.
    */
   private boolean isOverBandwidthLimit() {
      // Only a DailySequenceTracker carries a limit. Any other provider, or none, never throttles.
      if(!(this.sequenceProvider instanceof DailySequenceTracker)) {
         return false;
      }
      DailySequenceTracker throttler = (DailySequenceTracker)this.sequenceProvider;
      String today = DailySequenceTracker.DATE_FORMAT.format(new Date());
      // Example: with a limit of 5000000, a bytesSentToday of 5000000 under today's date gives
      // true. The same count under yesterday's date gives false, because counting restarts each
      // day.
      if(throttler.enabled && Intrinsics.areEqual(throttler.uploadDate, today) && throttler.bytesSentToday >= throttler.dailyLimitBytes) {
         this.logger.info(new BandwidthLimitMessage(throttler));
         return true;
      }
      return false;
   }
}
