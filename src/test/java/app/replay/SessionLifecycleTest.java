package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.TextView;

import com.amplitude.android.sessionreplay.InternalOptions;
import com.amplitude.android.sessionreplay.ServerZone;
import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.amplitude.android.sessionreplay.config.PrivacyConfig;
import com.amplitude.android.sessionreplay.config.SamplingConfig;
import com.amplitude.android.sessionreplay.config.SessionReplayConfig;
import com.google.gson.JsonObject;

import java.util.List;

import logging.LogDelegate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionLifecycleTest extends ReplayServerTest {
    private ReplayTestSupport.Lines log;

    @Before
    public void setUp() throws Exception {
        log = new ReplayTestSupport.Lines(LogDelegate.LogMode.DEBUG);
    }


    private SessionReplay startWithActivity(long sessionId, boolean optOut) {
        SessionReplay replay = ReplayTestSupport.start(server, sessionId, MaskLevel.LIGHT, optOut, false, log);
        ReplayTestSupport.show(activity -> {
            TextView text = new TextView(activity);
            text.setText("hello");
            return text;
        });
        return replay;
    }

    private static long fullSnapshots(List<JsonObject> events) {
        return ReplayTestSupport.countType(events, 2);
    }

    @Test
    public void aNewSessionStartsANewFileAndFullSnapshot() {
        SessionReplay replay = startWithActivity(1700000000000L, false);
        ReplayTestSupport.awaitEvents(replay, e -> fullSnapshots(e) == 1);

        replay.setSessionId(1700000005000L);

        String uri = replay.storage.getPref("persistent-storage-current-file-uri");
        assertTrue(uri, uri.startsWith("replay-sequence-1700000005000-"));
        ReplayTestSupport.awaitEvents(replay, e -> fullSnapshots(e) == 2);
        assertTrue(replay.storage.readEntries(uri).get(1).contains("\"type\":2"));
    }

    @Test
    public void aSessionOutOfSampleIsNotRecorded() {
        SessionReplay replay = startWithActivity(1700000000000L, false);
        ReplayTestSupport.awaitEvents(replay, e -> fullSnapshots(e) == 1);

        // Session 1 samples at 0.19: out of a 0.1 sample.
        replay.onConfigChangedHandler(replay.configManager.sessionReplayConfig, new SessionReplayConfig(new SamplingConfig(true, 0.1), null));
        replay.setSessionId(1L);

        assertTrue(log.has("Opting session 1 out of recording due to sample rate."));
        assertFalse(replay.shouldRecord());
    }

    @Test
    public void anInvalidSessionIdRecordsNothing() {
        SessionReplay replay = startWithActivity(0L, false);
        ReplayTestSupport.settle(300);

        assertTrue(log.has("Session is not being recorded due to invalid sessionId"));
        assertFalse(replay.shouldRecord());
        assertEquals(0, ReplayTestSupport.storedEvents(replay).size());
    }

    @Test
    public void optOutAndCaptureOffRecordNothing() {
        SessionReplay optedOut = startWithActivity(1700000000000L, true);
        ReplayTestSupport.settle(300);
        assertTrue(log.has("out of recording due to optOut config"));
        assertFalse(optedOut.shouldRecord());
        assertEquals(0, ReplayTestSupport.storedEvents(optedOut).size());

        SessionReplay replay = ReplayTestSupport.start(server, 1700000000000L, MaskLevel.LIGHT, false, false, log);
        replay.onConfigChangedHandler(replay.configManager.sessionReplayConfig, new SessionReplayConfig(new SamplingConfig(false, 1.0), null));
        assertTrue(log.has("out of recording due to captureEnabled config"));
        assertFalse(replay.shouldRecord());
    }

    @Test
    public void stopClosesTheFileAndEndsRecording() {
        SessionReplay replay = startWithActivity(1700000000000L, false);
        ReplayTestSupport.awaitEvents(replay, e -> fullSnapshots(e) == 1);
        String before = replay.storage.getPref("persistent-storage-current-file-uri");

        replay.stop();
        long deadline = System.currentTimeMillis() + 5000;
        while (replay.shouldRecord() && System.currentTimeMillis() < deadline) {
            ReplayTestSupport.pause(20);
        }

        assertFalse(replay.shouldRecord());
        assertNotEquals(before, replay.storage.getPref("persistent-storage-current-file-uri"));
        assertTrue(log.has("out of recording due to recording being stopped"));
    }

    @Test
    public void lowMemoryPausesRecordingUntilMemoryIsFine() {
        SessionReplay replay = startWithActivity(1700000000000L, false);
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(replay.shouldRecord());

        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE);
        assertTrue(replay.shouldRecord());
        assertTrue(log.has("No longer in low memory state, resuming session replay"));
    }

    @Test
    public void aFailedCallbackRegistrationIsLogged() {
        Context notAnApplication = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        new SessionReplay(notAnApplication, "test-key", "device-1", 1700000000000L, 1.0, false, new PrivacyConfig(null),
                new ServerZone("local", server.uploadUrl(), server.configUrl()), 10_000_000L, false, new InternalOptions(false), log);
        assertTrue(log.has("Error registering activity lifecycle callbacks"));
    }
}
