/*
 * Checks that debug logging prints both view hierarchies, per-class render times, an average
 * snapshot duration and the pretty-printed upload payload, and that INFO mode or a delegate with
 * no mode prints no debug lines. Each test runs captureAndUpload, which starts a replay with the
 * given log mode, shows a text view, waits for the first full snapshot and then for its upload to
 * finish. The shared field text is set during that call so that the assertions can compute the
 * expected positions, sizes and indents from the real view.
 */
package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amplitude.android.sessionreplay.InternalOptions;
import com.amplitude.android.sessionreplay.ServerZone;
import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.amplitude.android.sessionreplay.config.PrivacyConfig;
import com.google.gson.GsonBuilder;

import java.util.regex.Pattern;

import logging.LogDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Real drawing (NATIVE), so that rendering a view takes measurable time. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DebugLoggingTest extends ReplayServerTest {
    /**
     * Set inside captureAndUpload's content factory, and read afterwards to build the expected
     * hierarchy lines.
     */
    private TextView text;



    @Test
    public void atDebugBothHierarchiesTheTimesPerClassAndThePrettyPayloadAreLogged() {
        // DEBUG with payload logging on, so all four kinds of debug output should be present.
        ReplayTestSupport.Lines log = captureAndUpload(LogDelegate.LogMode.DEBUG, true);

        int depth = 0;
        // Counts the text's View ancestors, stopping at the first parent that is not a View; the
        // hierarchy logs indent two spaces per level, so a depth of 2 gives a four-space indent.
        for (View view = text; view.getParent() instanceof View; view = (View) view.getParent()) {
            depth++;
        }
        View decor = text.getRootView();
        String indent = "  ".repeat(depth);
        // View.toString: the class, the identity hash, then flags that change from frame to frame.
        assertTrue(log.lines.stream().anyMatch(line -> line.startsWith("D View Hierarchy:\n" + name(decor))
                && line.contains("\n" + indent + name(text))));
        // The node line for the text must end right after the size, with its left/top and
        // width/height read back from the laid-out view.
        assertTrue(log.lines.stream().anyMatch(line -> line.startsWith("D RRMobileViewNode Hierarchy:\n[" + decor.getClass().getName() + " ")
                && line.contains("\n" + indent + "[android.widget.TextView null] [xy=" + text.getLeft() + "," + text.getTop() + "] [wh="
                + text.getWidth() + "x" + text.getHeight() + "]\n")));
        // "===== class - total ms - whole capture ms - longest ms - n snapshots": the first drawing of the text took time.
        Pattern stats = Pattern.compile("D ===== android\\.widget\\.TextView - (\\d+)ms - (\\d+)ms - (\\d+)ms - \\d+ snapshots");
        // Group 1 is the total and group 3 the longest single time; a positive total shows drawing
        // really took time, and the total can never be below the longest time it includes.
        assertTrue(log.lines.stream().map(stats::matcher).anyMatch(m -> m.matches() && Long.parseLong(m.group(1)) > 0
                && Long.parseLong(m.group(1)) >= Long.parseLong(m.group(3))));
        assertTrue(log.lines.stream().anyMatch(line -> line.matches("D ===== Average snapshot duration: \\d+ms =====")));
        // The whole pretty-printed JSON must be one log line, equal to Gson's pretty printing of
        // the events the server received.
        assertTrue(log.lines.contains("D " + new GsonBuilder().setPrettyPrinting().create().toJson(server.uploads.get(0).events)));
    }

    @Test
    public void atInfoNoneOfThemAreLogged() {
        ReplayTestSupport.Lines log = captureAndUpload(LogDelegate.LogMode.INFO, true);
        // The lines themselves are the failure message, so any debug line that slips through is
        // shown.
        assertFalse(log.lines.toString(), log.lines.stream().anyMatch(line -> line.startsWith("D ")));
    }

    @Test
    public void aDelegateWithNoModeIsTakenAsInfo() {
        // A null LogMode must behave like INFO.
        ReplayTestSupport.Lines log = captureAndUpload(null, true);
        assertFalse(log.lines.toString(), log.lines.stream().anyMatch(line -> line.startsWith("D ")));
    }

    private static String name(View view) {
        // Matches only the prefix of View.toString: the class name, '{', the identity hash in hex,
        // and a space.
        return view.getClass().getName() + "{" + Integer.toHexString(System.identityHashCode(view)) + " ";
    }

    /** Starts the replay with this log mode, shows a text, and uploads its first capture. */
    private ReplayTestSupport.Lines captureAndUpload(LogDelegate.LogMode mode, boolean logPayloads) {
        // logPayloads goes into InternalOptions; the sample rate of 1.0 means every session is
        // recorded.
        ReplayTestSupport.Lines log = new ReplayTestSupport.Lines(mode);
        SessionReplay replay = new SessionReplay(RuntimeEnvironment.getApplication(), "test-key", "device-1", 1700000000000L, 1.0, false,
                new PrivacyConfig(MaskLevel.LIGHT), new ServerZone("local", server.uploadUrl(), server.configUrl()), 10_000_000L, false,
                new InternalOptions(logPayloads), log);
        ReplayTestSupport.show(activity -> {
            FrameLayout root = new FrameLayout(activity);
            text = new TextView(activity);
            text.setText("hello");
            root.addView(text);
            return root;
        });
        // Waits until exactly one full snapshot (type 2) is stored before asking for an upload.
        ReplayTestSupport.awaitEvents(replay, e -> ReplayTestSupport.countType(e, 2) == 1);
        replay.flush();
        long deadline = System.currentTimeMillis() + 10_000;
        // Waits both for an upload to arrive and for the uploader to stop flushing, failing with
        // "nothing uploaded" after 10 s.
        while (server.uploads.isEmpty() || replay.uploader.isFlushing) {
            assertTrue("nothing uploaded", System.currentTimeMillis() < deadline);
            ReplayTestSupport.pause(20);
        }
        // The first upload holds only the first capture's two events.
        assertEquals(2, server.uploads.get(0).events.size());
        return log;
    }
}
