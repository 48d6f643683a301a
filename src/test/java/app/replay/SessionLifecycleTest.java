/*
 * Checks when a replay records and when it stops: a new session id starts a new file with a new
 * full snapshot, and sampling, an invalid id, opt-out, captureEnabled false or stop() end
 * recording with a log line. It also checks that memory trim callbacks pause and resume recording,
 * and that a failed callback registration is logged rather than thrown. Most tests start a replay
 * with startWithActivity and wait for the first full snapshot before changing the session or
 * config. The shared DEBUG log is rebuilt before each test so that earlier tests' lines cannot
 * satisfy log.has.
 */
package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SessionLifecycleTest extends ReplayServerTest {
    private ReplayTestSupport.Lines log;

    @Before
    public void setUp() throws Exception {
        log = new ReplayTestSupport.Lines(LogDelegate.LogMode.DEBUG);
    }


    /**
     * The TextView is the whole content view, so every capture has a single small tree.
     */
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

        // Switching the session id rolls storage to a new file named after the new id.
        replay.setSessionId(1700000005000L);

        String uri = replay.storage.getPref("persistent-storage-current-file-uri");
        assertTrue(uri, uri.startsWith("replay-sequence-1700000005000-"));
        ReplayTestSupport.awaitEvents(replay, e -> fullSnapshots(e) == 2);
        // In the new file the second entry is the new session's full snapshot.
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
        // A session id of 0 counts as invalid, so 300 ms of settling stores nothing.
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

        // A second replay with remote config off, to which a config with captureEnabled false is
        // pushed directly.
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
        // stop takes effect off the test thread, so shouldRecord is polled for up to 5 s.
        while (replay.shouldRecord() && System.currentTimeMillis() < deadline) {
            ReplayTestSupport.pause(20);
        }

        assertFalse(replay.shouldRecord());
        // A different current-file uri shows the old file was closed and a new one started.
        assertNotEquals(before, replay.storage.getPref("persistent-storage-current-file-uri"));
        assertTrue(log.has("out of recording due to recording being stopped"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lowMemoryPausesRecordingUntilMemoryIsFine() {
        SessionReplay replay = ReplayTestSupport.start(server, 1700000000000L, MaskLevel.LIGHT, false, false, log);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        TextView text = new TextView(controller.get());
        text.setText("hello");
        controller.get().setContentView(text);
        controller.start().postCreate(null).resume().visible();
        ReplayTestSupport.awaitEvents(replay, e -> fullSnapshots(e) == 1);
        Application app = RuntimeEnvironment.getApplication();
        // RUNNING_LOW and then RUNNING_CRITICAL must leave recording paused.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertFalse(replay.shouldRecord());

        // RUNNING_MODERATE ends the pause and logs exactly one resume line.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE);
        assertTrue(replay.shouldRecord());
        assertEquals(1, resumeLines());

        // Going to the background is not low memory: it ends a pause, and recording goes on on return.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        controller.pause().stop();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        // Moving to the background ends the critical pause, so a second resume line is logged.
        assertEquals(2, resumeLines());
        controller.restart().resume();
        // Changing the text after returning must produce an incremental event.
        text.setText("back again");
        JsonObject data = ReplayTestSupport.awaitEvents(replay, e -> ReplayTestSupport.countType(e, 3) > 0).stream()
                .filter(e -> e.get("type").getAsInt() == 3).findFirst().get().getAsJsonObject("data");
        JsonObject redrawn = data.getAsJsonArray("attributes").get(0).getAsJsonObject().getAsJsonObject("attributes");
        assertEquals("android.widget.TextView", redrawn.get("data-view-class").getAsString());
        // The adds must contain the redrawn TextView's class value as ".<class> ", so the change
        // after return is described in full.
        assertTrue(data.getAsJsonArray("adds").toString().contains("." + redrawn.get("class").getAsString() + " "));
    }

    private long resumeLines() {
        // Counts resume lines, so each pause's end is checked exactly once.
        return log.lines.stream().filter(line -> line.contains("No longer in low memory state, resuming session replay")).count();
    }

    @Test
    public void aFailedCallbackRegistrationIsLogged() {
        // A context whose application context is itself, not an Application, so callback
        // registration cannot succeed.
        Context notAnApplication = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        // The constructor must finish despite the failure; only the log line records it. A null
        // mask level is passed here.
        new SessionReplay(notAnApplication, "test-key", "device-1", 1700000000000L, 1.0, false, new PrivacyConfig(null),
                new ServerZone("local", server.uploadUrl(), server.configUrl()), 10_000_000L, false, new InternalOptions(false), log);
        assertTrue(log.has("Error registering activity lifecycle callbacks"));
    }
}
