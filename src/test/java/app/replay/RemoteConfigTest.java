/*
 * Checks how a replay uses the config server: a served mask level or captureEnabled flag takes
 * effect, a failed or incomplete fetch falls back to the last stored config or else the local one,
 * and no request is made when remote config is off. startAndAwaitConfig starts a replay with the
 * local mask level LIGHT and blocks until a log line containing "Session replay config" appears,
 * which these tests treat as the end of the fetch. served builds the JSON body the server returns,
 * and masked reads the cached snapshot of a text view.
 */
package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.ConfigManager;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.amplitude.android.sessionreplay.config.PrivacyConfig;
import com.amplitude.android.sessionreplay.config.SamplingConfig;
import com.amplitude.android.sessionreplay.config.SessionReplayConfig;
import com.google.gson.JsonObject;

import logging.LogDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest extends ReplayServerTest {
    /**
     * Fixed session id; it also appears in the captureEnabled opt-out log line.
     */
    private static final long SESSION = 1700000000000L;



    /** The body the config server serves: the config under its section key, null parts left out. */
    private static String served(Boolean captureEnabled, MaskLevel level) {
        JsonObject body = new JsonObject();
        // Sampling always uses rate 1.0; a null section is left null in the config object.
        body.add(ConfigManager.SESSION_REPLAY_KEY, ReplayTestSupport.GSON.toJsonTree(new SessionReplayConfig(
                captureEnabled == null ? null : new SamplingConfig(captureEnabled, 1.0),
                level == null ? null : new PrivacyConfig(level))));
        return body.toString();
    }

    /** Starts a replay with local mask level LIGHT and waits until its config fetch has ended. */
    private ReplayTestSupport.Lines startAndAwaitConfig(boolean remoteConfig, SessionReplay[] replay) {
        ReplayTestSupport.Lines log = new ReplayTestSupport.Lines(LogDelegate.LogMode.DEBUG);
        replay[0] = ReplayTestSupport.start(server, SESSION, MaskLevel.LIGHT, false, remoteConfig, log);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!log.has("Session replay config")) {
            assertTrue("config fetch never ended: " + log.lines, System.currentTimeMillis() < deadline);
            ReplayTestSupport.settle(20);
        }
        return log;
    }

    private static TextView showText(SessionReplay replay) {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        FrameLayout root = new FrameLayout(activity);
        TextView text = new TextView(activity);
        // Text that should be hidden when masking applies to it.
        text.setText("card 4242");
        root.addView(text);
        activity.setContentView(root);
        controller.start().postCreate(null).resume().visible();
        return text;
    }

    private static boolean masked(SessionReplay replay, TextView text) {
        // Looks up the text's node id in the replay's view cache and reads the masked flag of its
        // cached snapshot; a snapshot must already exist for the view, so callers wait for a full
        // snapshot first.
        return ((ViewSnapshot) replay.viewCache.snapshotCache.get(replay.viewCache.getNodeId(text, null))).masked;
    }

    @Test
    public void aServedConservativeMaskLevelMasksTheNextTextView() {
        // The server serves CONSERVATIVE while the local level is LIGHT, so a masked text shows
        // the served level won.
        server.setConfig(200, served(true, MaskLevel.CONSERVATIVE));
        SessionReplay[] replay = new SessionReplay[1];
        ReplayTestSupport.Lines log = startAndAwaitConfig(true, replay);
        TextView text = showText(replay[0]);

        // Waits for the first full snapshot so that the text has a cached snapshot.
        ReplayTestSupport.awaitEvents(replay[0], e -> ReplayTestSupport.countType(e, 2) == 1);

        assertTrue(log.has("I Fetched remote config"));
        assertTrue(masked(replay[0], text));
    }

    @Test
    public void aServedCaptureDisabledStopsRecording() {
        server.setConfig(200, served(false, MaskLevel.LIGHT));
        SessionReplay[] replay = new SessionReplay[1];
        ReplayTestSupport.Lines log = startAndAwaitConfig(true, replay);
        showText(replay[0]);
        // Gives a capture 300 ms to happen; with capture disabled nothing should be stored.
        ReplayTestSupport.settle(300);

        assertTrue(log.has("I Opting session(" + SESSION + ") out of recording due to captureEnabled config."));
        assertFalse(replay[0].shouldRecord());
        assertTrue(ReplayTestSupport.storedEvents(replay[0]).isEmpty());
    }

    @Test
    public void aFailedFetchOrAMissingSectionKeepsTheStoredConfig() {
        SessionReplay[] replay = new SessionReplay[1];
        // No stored config exists yet, so a failed fetch can only fall back to the local LIGHT.
        server.setConfig(500, "down");
        ReplayTestSupport.Lines log = startAndAwaitConfig(true, replay);
        assertTrue(log.has("E Error fetching remote config: 500 down"));
        assertTrue(log.has("W Missing remote config, using local config"));
        assertEquals(MaskLevel.LIGHT, replay[0].viewCache.privacyConfig.getMaskLevel());

        // A successful fetch stores CONSERVATIVE, which every case below must keep.
        server.setConfig(200, served(true, MaskLevel.CONSERVATIVE));
        startAndAwaitConfig(true, replay);

        // Each row holds an HTTP status, a body and the expected log line: a server error,
        // truncated JSON, an empty object, and configs missing sampling or privacy.
        String[][] cases = {
                {"500", "down", "E Error fetching remote config: 500 down"},
                {"200", "{\"sessionReplay\":", "E Error parsing remote config: "},
                {"200", "{}", "W Missing session replay config in remote config"},
                {"200", served(null, MaskLevel.MEDIUM), "W Missing sampling config in remote config"},
                {"200", served(false, null), "W Missing privacy config in remote config"},
        };
        // In the sampling and privacy cases the served MEDIUM level and the false captureEnabled
        // are not applied either, so an incomplete config is rejected as a whole.
        for (String[] c : cases) {
            server.setConfig(Integer.parseInt(c[0]), c[1]);
            log = startAndAwaitConfig(true, replay);
            assertTrue(c[2] + " in " + log.lines, log.has(c[2]));
            assertTrue(log.has("W Missing remote config, using storage config"));
            assertEquals(MaskLevel.CONSERVATIVE, replay[0].viewCache.privacyConfig.getMaskLevel());
            assertTrue(replay[0].shouldRecord());
        }
        // Seven requests: the failed first start, the successful second start, and one for each of
        // the five cases.
        assertEquals(7, server.configRequests.get());
    }

    @Test
    public void aStoredConfigThatDoesNotParseIsLoggedAndTheLocalOneKept() {
        // A first replay without remote config only writes an unparseable stored config; the next
        // replay reads the same storage.
        ReplayTestSupport.start(server, SESSION, MaskLevel.LIGHT, false, false, null)
                .storage.putPref(ConfigManager.STORED_CONFIG_KEY, "{\"sampling\":");
        server.setConfig(500, "down");
        SessionReplay[] replay = new SessionReplay[1];

        ReplayTestSupport.Lines log = startAndAwaitConfig(true, replay);

        assertTrue(log.has("E Error parsing remote config from storage: "));
        assertTrue(log.has("W Missing remote config, using local config"));
        // Neither the server nor storage gives a usable config, so the local LIGHT level stays.
        assertEquals(MaskLevel.LIGHT, replay[0].viewCache.privacyConfig.getMaskLevel());
    }

    @Test
    public void withRemoteConfigOffNoRequestIsMade() {
        // The server would serve CONSERVATIVE, but with remote config off it is never asked and
        // the text stays unmasked under LIGHT.
        server.setConfig(200, served(true, MaskLevel.CONSERVATIVE));
        ReplayTestSupport.Lines log = new ReplayTestSupport.Lines(LogDelegate.LogMode.DEBUG);
        SessionReplay replay = ReplayTestSupport.start(server, SESSION, MaskLevel.LIGHT, false, false, log);
        TextView text = showText(replay);

        ReplayTestSupport.awaitEvents(replay, e -> ReplayTestSupport.countType(e, 2) == 1);

        assertEquals(0, server.configRequests.get());
        assertFalse(masked(replay, text));
    }
}
