/*
 * Turns one stored file's entries into an upload and decides afterwards whether the file is kept.
 * createPayload returns a 200 response without sending when capture is off or the session is opted
 * out or not sampled. Otherwise it parses session and sequence ids from the file name, attaches
 * diagnostics, sends through sessionReplayServer and adds the bytes sent to the daily bandwidth
 * tally. sendEvents deletes the stored file on the storage dispatcher only on code 200, and keeps
 * it for retry otherwise.
 */
package app.replay;

import com.amplitude.android.sessionreplay.Diagnostics;
import com.amplitude.android.sessionreplay.SessionReplay;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import logging.LogDelegate;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SessionReplayUploader extends EventBatchProcessor {

    public final SessionReplay replay;

    public SessionReplayUploader(
            SessionReplay replay,
            SequenceIdStorage dataStorage,
            ReplayDispatchers dispatchers,
            CompositeLogger logger,
            DailySequenceTracker sequenceTracker
    ) {
        super(dataStorage, dispatchers, logger, sequenceTracker);
        this.replay = replay;
    }

    @Override
    public final SimpleUrlResponse createPayload(ArrayList dataItems, String uri) {

        if (!this.replay.captureEnabled) {
            // These skip cases report 200, which sendEvents treats like a sent upload, so the
            // stored file is deleted without being sent.
            return new SimpleUrlResponse(200, "Session replay is disabled", 4);
        }
        if (this.replay.optOut) {
            return new SimpleUrlResponse(200, "Session is opted out", 4);
        }
        List parts = StringsKt.split(uri, new String[]{"-"}, false, 0);
        // Ids are read from the end of the name, so hyphens in the prefix don't matter:
        // "replay-sequence-1700-4" splits into four parts, giving session 1700 and sequence 4. A
        // non-numeric part throws NumberFormatException.
        int sIndex = parts.size() - 2;
        long sessionId = Long.parseLong((String) parts.get(sIndex));
        int sequenceId = Integer.parseInt((String) parts.get(sIndex + 1));

        if (!this.replay.sampler.shouldSample(sessionId)) {
            return new SimpleUrlResponse(200, "Session not in sample", 4);
        }

        String gatheredDiagnostics;
        try {
            gatheredDiagnostics = Diagnostics.INSTANCE.toJsonAndClear(this.replay.gson);
        } catch (Throwable error) {
            this.replay.sessionReplayLogger.logException(error, new DiagnosticsSerializationError(error));
            // If diagnostics serialization fails, the upload still goes ahead with empty
            // diagnostics.
            gatheredDiagnostics = "";
        }

        this.replay.sessionReplayLogger.debug(new UploadEventsMessage(dataItems));

        // The pretty-printed payload is built only when payload logging is on and debug output
        // would be shown.
        if (this.replay.internalOptions.getLogPayloads() && this.replay.sessionReplayLogger.isLoggable(LogDelegate.LogMode.DEBUG)) {
            LogDelegate logger = this.replay.getLogger();
            if (logger != null) {
                String prettyPayload = this.replay.prettyGson.toJson(dataItems);
                logger.debug(prettyPayload);
            }
        }

        SimpleUrlResponse response = this.replay.sessionReplayServer.buildUploadRequest(
                this.replay.getServerUrl(this.replay.serverZone),
                this.replay.apiKey,
                this.replay.deviceId,
                sessionId,
                sequenceId,
                dataItems,
                gatheredDiagnostics,
                this.replay.context.getPackageName(),
                this.replay.library,
                this.replay.sampleRate);

        // Track the uploaded amount per day and persist it as "<day>|<amount>"
        DailySequenceTracker throttler = this.replay.bandwidthThrottler;
        int uploadedBytes = response.bytesSent;
        // Counts only when throttling is on and bytes were sent, and a new day resets the tally.
        // For example, 500 then 300 bytes on one day persist "<day>|800", and the next day's first
        // 200 bytes persist "<day>|200".
        if (throttler.enabled && uploadedBytes != 0) {
            String today = DailySequenceTracker.DATE_FORMAT.format(new Date());
            if (Objects.equals(throttler.uploadDate, today)) {
                throttler.bytesSentToday += uploadedBytes;
            } else {
                throttler.bytesSentToday = uploadedBytes;
                throttler.uploadDate = today;
            }
            ((PersistentStorage) throttler.storage).putPref("upload-history", today + "|" + throttler.bytesSentToday);
        }
        this.replay.sessionReplayLogger.debug(new UploadedEventsMessage(dataItems, response));
        return response;
    }

    @Override
    public final Object sendEvents(SimpleUrlResponse parsedResponse, String uri, Continuation continuation) {

        Object result;
        if (parsedResponse.code == 200) {

            ReplayDispatchers replayDispatchers = this.dispatchers;
            DeleteStoredKeyJob block = new DeleteStoredKeyJob(this, uri, null);
            // The delete runs on the storage dispatcher and this call waits for it through join.
            // If join suspends, COROUTINE_SUSPENDED is returned so the caller resumes later.
            result = BuildersKt.launch(replayDispatchers.scope, replayDispatchers.storageDispatcher, CoroutineStart.DEFAULT, new LaunchBlockCoroutine(block, null)).join(continuation);
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                result = Unit.INSTANCE;
            }
        } else {
            CompositeLogger logger = this.logger;
            int status = parsedResponse.code;
            logger.warn("Error response: " + status + ". Keeping data block for next upload attempt.");
            result = Unit.INSTANCE;
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
