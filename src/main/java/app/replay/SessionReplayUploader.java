package app.replay;

import com.amplitude.android.sessionreplay.Diagnostics;
import com.amplitude.android.sessionreplay.SessionReplay;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import logging.LogDelegate;

public final class SessionReplayUploader extends EventBatchProcessor {

    public final SessionReplay replay;

    public SessionReplayUploader(
            SessionReplay replay,
            SequenceIdStorage dataStorage,
            ReplayDispatchers dispatchers,
            Logger logger,
            DailySequenceTracker sequenceTracker
    ) {
        super(dataStorage, dispatchers, logger, sequenceTracker);
        this.replay = replay;
    }

    @Override
    public final UploadResponse createPayload(ArrayList dataItems, String uri) {

        // Disabled, opted-out and unsampled sessions answer 200. sendEvents then deletes the
        // stored file instead of keeping it for retry.
        if (!this.replay.captureEnabled) {
            return new UploadResponse(200, "Session replay is disabled", 4);
        }
        if (this.replay.optOut) {
            return new UploadResponse(200, "Session is opted out", 4);
        }
        // Takes the last two '-' parts as session and sequence. For example,
        // "replay-sequence-1700-3" gives session 1700 and sequence 3. A non-numeric part throws
        // NumberFormatException.
        List parts = jb.o_2.z0(uri, new String[]{"-"}, false, 0, 6, null);
        int sIndex = parts.size() - 2;
        long sessionId = Long.parseLong((String) parts.get(sIndex));
        int sequenceId = Integer.parseInt((String) parts.get(sIndex + 1));

        if (!this.replay.sampler.shouldSample(sessionId)) {
            return new UploadResponse(200, "Session not in sample", 4);
        }

        String gatheredDiagnostics;
        try {
            // Diagnostics are cleared once serialized. If serialization fails, an empty string is
            // sent in their place.
            gatheredDiagnostics = Diagnostics.INSTANCE.toJsonAndClear(this.replay.gson);
        } catch (Throwable error) {
            this.replay.sessionReplayLogger.logError(error, new DiagnosticsSerializationErrorMessage(error));
            gatheredDiagnostics = "";
        }

        this.replay.sessionReplayLogger.debug(new UploadEventsMessage(dataItems));

        // Payloads are printed only when the option is on and a logger delegate exists.
        if (this.replay.internalOptions.getLogPayloads()) {
            LogDelegate logger = this.replay.getLogger();
            if (logger != null) {
                String prettyPayload = this.replay.prettyGson.s(dataItems);
                logger.debug(prettyPayload);
            }
        }

        UploadResponse response = this.replay.sessionReplayServer.upload(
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
        int uploadedBytes = response.uploadedBytes;
        // The same day accumulates and a different day resets. For example, 1000 + 500 on the same
        // day is stored as "<day>|1500". A zero byte count leaves the record untouched.
        if (throttler.enabled && uploadedBytes != 0) {
            String today = DailySequenceTracker.dateFormat.format(new Date());
            if (Objects.equals(throttler.lastUploadDay, today)) {
                throttler.bytesToday += uploadedBytes;
            } else {
                throttler.bytesToday = uploadedBytes;
            }
            ((PersistentStorage) throttler.storage).putPref("upload-history", today + "|" + throttler.bytesToday);
        }
        this.replay.sessionReplayLogger.debug(new UploadedEventsMessage(dataItems, response));
        return response;
    }

    @Override
    public final Object sendEvents(UploadResponse parsedResponse, String uri, UploadContinuation continuation) {

        Object a_result;
        // Only status 200 deletes the stored block. Any other status keeps it for a later attempt.
        if (parsedResponse.statusCode == 200) {

            ReplayDispatchers replayDispatchers = this.dispatchers;
            DeleteStoredKeyJob block = new DeleteStoredKeyJob(this, uri, null);
            a_result = lb.g_2.b(replayDispatchers.scope, replayDispatchers.storageDispatcher, null, new StorageBlockRunner(block, null), 2, null).i0(continuation);
            if (a_result != F9.b_2.c()) {
                a_result = A9.A_2.a;
            }
        } else {
            Logger logger = this.logger;
            int status = parsedResponse.statusCode;
            logger.warn("Error response: " + status + ". Keeping data block for next upload attempt.");
            a_result = A9.A_2.a;
        }
        if (a_result == F9.b_2.c()) {
            return a_result;
        }
        return A9.A_2.a;
    }
}
