/*
 * Runs a replay against a test server and checks how it accounts for uploaded bytes and stored
 * files. Each test starts a replay, stores events through store, flushes, and then polls with
 * await until the server, the upload history or the log shows the result. The upload history is
 * one stored value of the form date|bytes, and a test can seed it before the replay starts. The
 * tests cover the daily byte count, holding uploads once the daily limit is reached, lifting that
 * hold through the network callback, and deleting the older session's files once storage passes
 * its limit.
 */
package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.amplitude.android.sessionreplay.InternalOptions;
import com.amplitude.android.sessionreplay.ServerZone;
import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.amplitude.android.sessionreplay.config.PrivacyConfig;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import logging.LogDelegate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class BandwidthStorageTest extends ReplayServerTest {
    /**
     * A fixed session id; the storage test gives the older session twice this id, so the session
     * ids do not follow the order of creation.
     */
    private static final long SESSION = 1700000000000L;
    /**
     * Formatted with the tracker's own date format, so it matches the prefix that the storage
     * writes into the upload history.
     */
    private static final String TODAY = DailySequenceTracker.DATE_FORMAT.format(new Date());
    private ReplayTestSupport.Lines log;

    @Before
    public void setUp() throws Exception {
        // Keeps debug lines so that the tests can wait for, and assert on, exact log text.
        log = new ReplayTestSupport.Lines(LogDelegate.LogMode.DEBUG);
    }

    /**
     * Polls every 20 ms for at most 10 s and fails the test if the condition never holds; the
     * replay stores and uploads on its own threads, so each check has to wait.
     */
    private static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition never held");
            }
            ReplayTestSupport.pause(20);
        }
    }

    /** Stores one event through the session's storage thread and waits until it is in the file. */
    private static String store(SessionReplay replay) {
        // One small meta event with a 100-character payload keeps each upload far below 1000
        // bytes.
        replay.storeEventsForSession(List.of(new MetaEvent(10, 20, 1000L, "a".repeat(100), 1)), replay.sessionId);
        // The uri of the file the storage is writing now; the file is read back until it has
        // entries, so the caller knows the event reached disk.
        String uri = replay.storage.getPref("persistent-storage-current-file-uri");
        await(() -> replay.storage.readEntries(uri) != null);
        return uri;
    }

    private static void setUploadHistory(String value) {
        // Writes the record into the same preferences the replay reads, before the replay starts.
        new SequenceIdStorage(null, RuntimeEnvironment.getApplication(), new CompositeLogger(null)).putPref("upload-history", value);
    }

    @Test
    public void uploadsOfOneDayAddUpAndARecordOfAnotherDayCountsFromZero() {
        // Another day's record already holds the full limit; if the date were ignored, this upload
        // would be held back.
        setUploadHistory("2000-01-01|" + SessionReplay.DAILY_BANDWIDTH_LIMIT_BYTES);
        SessionReplay replay = ReplayTestSupport.start(server, SESSION, MaskLevel.LIGHT, false, false, log);
        store(replay);
        replay.flush();
        await(() -> server.uploads.size() == 1 && !replay.uploader.isFlushing);
        String first = replay.storage.getUploadHistory();
        // The byte count is the part after the '|'.
        long bytes = Long.parseLong(first.substring(first.indexOf('|') + 1));
        assertTrue(first, first.startsWith(TODAY + "|") && bytes > 0 && bytes < 1000);

        store(replay);
        replay.flush();
        await(() -> server.uploads.size() == 2 && !replay.uploader.isFlushing);
        // The second upload is the same size as the first, so the day's total becomes exactly
        // twice the first count.
        assertEquals(TODAY + "|" + 2 * bytes, replay.storage.getUploadHistory());
    }

    @Test
    public void atTheLimitUploadsWaitUntilAnUnmeteredNetworkIsAvailable() {
        // Today's count equals the limit exactly, which already counts as reached.
        setUploadHistory(TODAY + "|" + SessionReplay.DAILY_BANDWIDTH_LIMIT_BYTES);
        SessionReplay replay = ReplayTestSupport.start(server, SESSION, MaskLevel.LIGHT, false, false, log);
        String uri = store(replay);
        replay.flush();
        // The log line prints the limit and today's count, both 20971520 here.
        await(() -> log.has("I Bandwidth limit of 20971520 bytes reached, already sent 20971520 today") && !replay.uploader.isFlushing);
        assertEquals(0, server.uploads.size());

        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The replay registered a network callback with the connectivity manager; the test calls
        // the first one by hand.
        ConnectivityManager.NetworkCallback callback = shadowOf(connectivity).getNetworkCallbacks().iterator().next();
        Network network = ShadowNetwork.newInstance(1);
        callback.onAvailable(network);
        // The held file is uploaded and then deleted from the storage directory.
        await(() -> server.uploads.size() == 1 && !new File(replay.storage.storageDir, uri).exists() && !replay.uploader.isFlushing);
        // Bytes sent while throttling is off are not counted.
        assertEquals(TODAY + "|" + SessionReplay.DAILY_BANDWIDTH_LIMIT_BYTES, replay.storage.getUploadHistory());

        // After the network is lost, the limit applies again, so the next flush logs a second
        // limit line and uploads nothing.
        callback.onLost(network);
        String held = store(replay);
        replay.flush();
        await(() -> log.lines.stream().filter(line -> line.contains("Bandwidth limit of")).count() == 2 && !replay.uploader.isFlushing);
        assertEquals(1, server.uploads.size());
        // A held file stays on disk until it can be sent.
        assertTrue(new File(replay.storage.storageDir, held).exists());
    }

    @Test
    public void overTheStorageLimitTheOlderSessionsFilesAreDeleted() {
        // The newer session has the smaller id, so only the files' age tells the sessions apart.
        SessionReplay replay = new SessionReplay(RuntimeEnvironment.getApplication(), "test-key", "device-1", 2 * SESSION, 1.0, false,
                new PrivacyConfig(MaskLevel.LIGHT), new ServerZone("local", server.uploadUrl(), server.configUrl()), 100L, false,
                new InternalOptions(false), log);
        // Stored first, under the session id 2 * SESSION.
        File older = new File(replay.storage.storageDir, store(replay));
        // Later events go to a second session's file, which makes two groups of files.
        replay.setSessionId(SESSION);
        File newer = new File(replay.storage.storageDir, store(replay));

        await(() -> !older.exists());
        // The log names the removed group by its session id, so whole sessions are dropped, not
        // single files.
        assertTrue(log.has("Storage limit reached, removing storage of replay-sequence-" + 2 * SESSION));
        // The last group stays even though it alone is over the limit.
        assertTrue(newer.length() > 100 && newer.exists());
    }
}
