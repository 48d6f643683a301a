/*
 * Exercises the session's on-disk event files and their upload to the test server. store hands
 * events to storeEventsForSession, reads the current file name from the storage preferences, and
 * polls until the file holds that many entries. await is the shared polling loop, with a
 * ten-second limit. The tests check file naming and format, rolling to a new sequence file,
 * flushing with its query and headers, keeping files on a 500 or connection failure, dropping them
 * when the first flag is set, and sending a tracked error in one upload only.
 */
package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.amplitude.android.sessionreplay.Diagnostics;
import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.MaskLevel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import logging.LogDelegate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ReplayServer;

@RunWith(RobolectricTestRunner.class)
public class StorageUploadTest extends ReplayServerTest {
    /**
     * The session id, which also appears in file names and in the upload query.
     */
    private static final long SESSION = 1700000000000L;
    private ReplayTestSupport.Lines log;

    @Before
    public void setUp() throws Exception {
        // A fresh log per test, so has() only sees lines from that test's session.
        log = new ReplayTestSupport.Lines(LogDelegate.LogMode.DEBUG);
    }


    private static AnalyticsEvent event(String href, long seq) {
        // Only the href and seq vary between test events, and the other constructor arguments are
        // fixed.
        return new MetaEvent(10, 20, 1000L, href, seq);
    }

    private static void await(BooleanSupplier condition) {
        // Polls every 20 ms and throws AssertionError after ten seconds, so a condition that is
        // never reached fails the test instead of hanging it.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition never held");
            }
            ReplayTestSupport.pause(20);
        }
    }

    private static String currentFile(SessionReplay replay) {
        return replay.storage.getPref("persistent-storage-current-file-uri");
    }

    /** Stores the events through the session's storage thread and waits until they are in the file. */
    private static String store(SessionReplay replay, AnalyticsEvent... events) {
        replay.storeEventsForSession(List.of(events), replay.sessionId);
        // The file name is read right after the events are handed over, and a null result from
        // readEntries keeps the wait going until at least as many entries as events are readable.
        String uri = currentFile(replay);
        await(() -> {
            List<String> entries = replay.storage.readEntries(uri);
            return entries != null && entries.size() >= events.length;
        });
        return uri;
    }

    @Test
    public void storedEventsAreDelimitedEntriesOfTheSessionFile() throws Exception {
        SessionReplay replay = ReplayTestSupport.start(server, SESSION, MaskLevel.LIGHT, false, false, log);
        String uri = store(replay, event("a", 1), event("b", 2));

        // The name is replay-sequence-, then the session id, then a number after the last dash,
        // which later tests parse as the sequence.
        assertTrue(uri, uri.matches("replay-sequence-" + SESSION + "-\\d+"));
        String content = new String(java.nio.file.Files.readAllBytes(new File(replay.storage.storageDir, uri).toPath()), StandardCharsets.UTF_8);
        // Each entry is an event's JSON followed by a NUL character, the last one included, with
        // nothing else in the file.
        assertEquals(replay.eventToJson(event("a", 1)) + "\0" + replay.eventToJson(event("b", 2)) + "\0", content);
    }

    @Test
    public void aFullFileRollsToTheNextSequence() {
        SessionReplay replay = ReplayTestSupport.start(server, SESSION, MaskLevel.LIGHT, false, false, log);
        // Each event carries a 5 MiB href, which the test expects is too large for two events to
        // share one file.
        String big = "x".repeat(5 * 1024 * 1024);
        String first = store(replay, event(big, 1));
        // Parses the digits after the last dash, so a name ending in -3 gives 3.
        int sequence = Integer.parseInt(first.substring(first.lastIndexOf('-') + 1));

        replay.storeEventsForSession(List.of(event(big, 2)), SESSION);
        // Waits until the current file name has changed and the new file has readable entries.
        await(() -> !first.equals(currentFile(replay)) && replay.storage.readEntries(currentFile(replay)) != null);

        assertEquals("replay-sequence-" + SESSION + "-" + (sequence + 1), currentFile(replay));
        // The first file keeps only its own event, and the second event went to sequence + 1.
        assertEquals(1, replay.storage.readEntries(first).size());
    }

    @Test
    public void flushUploadsClosedFilesAndDeletesThemOn200() {
        SessionReplay replay = ReplayTestSupport.start(server, SESSION, MaskLevel.LIGHT, false, false, log);
        String uri = store(replay, event("a", 1), event("b", 2));
        String sequence = uri.substring(uri.lastIndexOf('-') + 1);

        replay.flush();
        // The wait also requires the file to be deleted, which happens here after the upload is
        // answered with 200.
        await(() -> server.uploads.size() == 1 && !new File(replay.storage.storageDir, uri).exists());

        ReplayServer.Upload upload = server.uploads.get(0);
        // The server receives the same event JSON strings, in stored order.
        assertEquals(List.of(replay.eventToJson(event("a", 1)), replay.eventToJson(event("b", 2))), upload.events);
        // seq_number repeats the sequence taken from the file name.
        assertEquals("device_id=device-1&session_id=" + SESSION + "&seq_number=" + sequence + "&mobile_translation=false", upload.query);
        assertEquals("Bearer test-key", upload.headers.get("authorization"));
        assertEquals("Android", upload.headers.get("x-client-platform"));
        assertEquals("1.0", upload.headers.get("x-client-sample-rate"));
        assertEquals(replay.library, upload.headers.get("x-client-library"));
    }

    @Test
    public void aFailedUploadKeepsTheFileForTheNextFlush() {
        SessionReplay replay = ReplayTestSupport.start(server, SESSION, MaskLevel.LIGHT, false, false, log);
        String uri = store(replay, event("a", 1));
        // From here on, the server answers uploads with 500.
        server.setUploadStatus(500);

        replay.flush();
        // Waiting for isFlushing to clear keeps the second flush from starting while the first is
        // still running.
        await(() -> log.has("Error response: 500. Keeping data block for next upload attempt.") && !replay.uploader.isFlushing);
        assertTrue(new File(replay.storage.storageDir, uri).exists());

        server.setUploadStatus(200);
        replay.flush();
        await(() -> server.uploads.size() == 2 && !new File(replay.storage.storageDir, uri).exists());
        // The server records the failed attempt too, so the successful upload is the second one
        // recorded, carrying the same events.
        assertEquals(server.uploads.get(0).events, server.uploads.get(1).events);
    }

    @Test
    public void anUnreachableServerKeepsTheFile() {
        SessionReplay replay = ReplayTestSupport.start(server, SESSION, MaskLevel.LIGHT, false, false, log);
        String uri = store(replay, event("a", 1));
        // With the server closed the upload cannot connect, which is logged with status -1 and a
        // connection error.
        server.close();

        replay.flush();
        await(() -> log.has("Error response: -1."));
        assertTrue(log.has("Connection Error"));
        assertTrue(new File(replay.storage.storageDir, uri).exists());
    }

    @Test
    public void anOptedOutSessionDropsItsFileUnsent() {
        // The first flag is true here, and the test expects the stored file to be deleted with
        // nothing sent.
        SessionReplay replay = ReplayTestSupport.start(server, SESSION, MaskLevel.LIGHT, true, false, log);
        String uri = store(replay, event("a", 1));

        replay.flush();
        await(() -> !new File(replay.storage.storageDir, uri).exists());
        // Gives any upload 200 ms to arrive before asserting that none did.
        ReplayTestSupport.pause(200);
        assertEquals(0, server.uploads.size());
    }

    @Test
    public void trackedErrorsGoOutOnceWithTheNextUpload() {
        SessionReplay replay = ReplayTestSupport.start(server, SESSION, MaskLevel.LIGHT, false, false, log);
        // Clears any errors tracked earlier in the same process, since Diagnostics is a single
        // shared instance.
        Diagnostics.INSTANCE.toJsonAndClear(replay.gson);
        Diagnostics.INSTANCE.trackError("DelimiterInData", "PersistentStorage");
        store(replay, event("a", 1));
        replay.flush();
        // Waits for the first flush to finish before storing more, so the two uploads stay
        // separate.
        await(() -> server.uploads.size() == 1 && !replay.uploader.isFlushing);
        store(replay, event("b", 2));
        replay.flush();
        await(() -> server.uploads.size() == 2);

        // The diagnostics header is base64 without line breaks, decoded here as UTF-8 text.
        String first = new String(Base64.decode(server.uploads.get(0).headers.get("x-client-diagnostics"), Base64.NO_WRAP), StandardCharsets.UTF_8);
        String second = new String(Base64.decode(server.uploads.get(1).headers.get("x-client-diagnostics"), Base64.NO_WRAP), StandardCharsets.UTF_8);
        assertTrue(first, first.contains("PersistentStorage: DelimiterInData"));
        // Once sent, the error is cleared, so the next upload's header does not repeat it.
        assertFalse(second, second.contains("DelimiterInData"));
    }
}
