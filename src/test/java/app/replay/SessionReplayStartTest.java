/*
 * Starts a replay session against the test server at the LIGHT mask level, shows an activity
 * holding a red FrameLayout with a TextView, and waits for the first full snapshot. It then checks
 * that the resumed activity's window was attached to, and that the stored events open with a meta
 * event followed by a full snapshot of that FrameLayout.
 */
package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.google.gson.JsonObject;

import java.util.List;

import logging.LogDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionReplayStartTest extends ReplayServerTest {



    @Test
    public void anAppStartsRecordingTheResumedActivity() {
        ReplayTestSupport.Lines log = new ReplayTestSupport.Lines(LogDelegate.LogMode.DEBUG);
        SessionReplay replay = ReplayTestSupport.start(server, 1700000000000L, MaskLevel.LIGHT, false, false, log);
        Activity activity = ReplayTestSupport.show(context -> {
            FrameLayout root = new FrameLayout(context);
            root.setBackgroundColor(Color.RED);
            TextView text = new TextView(context);
            text.setText("hello");
            root.addView(text);
            return root;
        });

        // The wait ends once exactly one type 2 event is stored, so indexes 0 and 1 are the meta
        // event and that snapshot.
        List<JsonObject> events = ReplayTestSupport.awaitEvents(replay, e -> ReplayTestSupport.countType(e, 2) == 1);

        // The listener map is keyed by the decor view of the shown activity's window.
        assertTrue(replay.windowListeners.containsKey(activity.getWindow().getDecorView()));
        assertTrue(log.has("[attachToView]"));
        assertEquals(4, events.get(0).get("type").getAsInt());
        assertEquals(2, events.get(1).get("type").getAsInt());
        assertTrue(events.get(1).toString().contains("\"data-view-class\":\"android.widget.FrameLayout\""));
        // Color.RED reaches the style as the hex #FF0000, without its alpha byte.
        assertTrue(events.get(1).toString().contains("background-color:#FF0000;"));
    }
}
