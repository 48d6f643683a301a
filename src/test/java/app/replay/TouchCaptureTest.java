/*
 * Checks how touches on a recorded window become stored events. The first test dispatches a
 * four-step gesture to the decor view while the background processor is blocked. It expects three
 * events aimed at the decor view's node id, with consecutive seq numbers: a start interaction, one
 * positions event carrying both moves with time offsets, and an end interaction. The second test
 * expects nothing stored before recording starts or after stop, and the third tests
 * TouchEventMapper alone on each MotionEvent action.
 */
package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import logging.LogDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchCaptureTest extends ReplayServerTest {



    @Test
    public void aGestureOnTheActivityIsStoredAsTouchEvents() {
        // A nonzero session id, unlike the 0 in the next test, gives a recording session.
        SessionReplay replay = ReplayTestSupport.start(server, 1700000000000L, MaskLevel.LIGHT, false, false,
                new ReplayTestSupport.Lines(LogDelegate.LogMode.DEBUG));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The snapshot must be stored first, because touches are reported on the id of a node
        // inside it.
        List<JsonObject> snapshot = ReplayTestSupport.awaitEvents(replay, e -> ReplayTestSupport.countType(e, 2) == 1);
        // document > html > body > the decor view's node: the id touches are reported on.
        int topId = snapshot.get(1).getAsJsonObject("data").getAsJsonObject("node").getAsJsonArray("childNodes")
                .get(0).getAsJsonObject().getAsJsonArray("childNodes").get(1).getAsJsonObject()
                .getAsJsonArray("childNodes").get(0).getAsJsonObject().get("id").getAsInt();

        // The background thread is kept busy until the host has recycled all four events.
        CountDownLatch busy = new CountDownLatch(1);
        // This task blocks on the latch until the countDown below.
        replay.getBackgroundProcessor().submit(() -> {
            busy.await();
            return null;
        });
        long before = System.currentTimeMillis();
        // ACTION_UP ends the gesture, and the assertions expect it as interaction type 9.
        gesture(activity.getWindow().getDecorView(), MotionEvent.ACTION_UP);
        long after = System.currentTimeMillis();
        busy.countDown();
        // Four MotionEvents yield three touch events, because the two moves share one positions
        // event.
        List<JsonObject> touches = touchEvents(ReplayTestSupport.awaitEvents(replay, e -> touchEvents(e).size() == 3));

        // Coordinates come through as integers, and the down becomes interaction type 7.
        assertEquals("{\"id\":" + topId + ",\"type\":7,\"x\":10,\"y\":20,\"source\":2,\"pointerType\":2}",
                touches.get(0).get("data").toString());
        // The moves' timeOffset values 16 and 32 are their event times minus the down time.
        assertEquals("{\"source\":6,\"positions\":[{\"x\":30,\"y\":40,\"id\":" + topId + ",\"timeOffset\":16},"
                + "{\"x\":50,\"y\":60,\"id\":" + topId + ",\"timeOffset\":32}]}", touches.get(1).get("data").toString());
        assertEquals("{\"id\":" + topId + ",\"type\":9,\"x\":70,\"y\":80,\"source\":2,\"pointerType\":2}",
                touches.get(2).get("data").toString());
        assertWithin(before, after, touches.get(0).get("timestamp").getAsLong());
        assertWithin(before, after, touches.get(1).get("timestamp").getAsLong());
        // The end event is 48 ms after the down, so its timestamp lies in the dispatch window
        // shifted by 48.
        assertWithin(before + 48, after + 48, touches.get(2).get("timestamp").getAsLong());
        for (int i = 1; i < 3; i++) {
            // seq numbers rise by one from the first touch event.
            assertEquals(touches.get(0).get("seq").getAsLong() + i, touches.get(i).get("seq").getAsLong());
        }
    }

    @Test
    public void touchesAreNotStoredWhileNotRecording() {
        // With session id 0, the test expects no event of any kind to be stored.
        SessionReplay replay = ReplayTestSupport.start(server, 0L, MaskLevel.LIGHT, false, false,
                new ReplayTestSupport.Lines(LogDelegate.LogMode.DEBUG));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        gesture(decor, MotionEvent.ACTION_UP);
        // settle gives any asynchronous storage time to happen before the check that nothing was
        // stored.
        ReplayTestSupport.settle(300);
        assertEquals(List.of(), ReplayTestSupport.storedEvents(replay));

        // Setting a real session id starts recording, shown by the full snapshot awaited next.
        replay.setSessionId(1700000000000L);
        ReplayTestSupport.awaitEvents(replay, e -> ReplayTestSupport.countType(e, 2) == 1);
        replay.stop();
        long deadline = System.currentTimeMillis() + 10_000;
        // The stop is awaited by polling replayState.recording for up to ten seconds, so the
        // gesture below comes after recording has ended.
        while (replay.replayState.recording && System.currentTimeMillis() < deadline) {
            ReplayTestSupport.pause(20);
        }
        // This time the gesture ends with CANCEL, and no touch event is expected.
        gesture(decor, MotionEvent.ACTION_CANCEL);
        ReplayTestSupport.settle(300);
        assertEquals(List.of(), touchEvents(ReplayTestSupport.storedEvents(replay)));
    }

    @Test
    public void downUpAndCancelMapToTouchInteractionsAndOtherActionsToNothing() {
        // Fixes the id that the mapper writes into data.id at 42.
        TouchPointIds.set(42);
        int[][] rules = {
                {MotionEvent.ACTION_DOWN, 7}, {MotionEvent.ACTION_UP, 9}, {MotionEvent.ACTION_CANCEL, 10},
                {MotionEvent.ACTION_MOVE, -1}, {MotionEvent.ACTION_POINTER_DOWN, -1}, {MotionEvent.ACTION_OUTSIDE, -1}};
        for (int[] rule : rules) {
            MotionEvent event = MotionEvent.obtain(100L, 150L, rule[0], 12.7f, 34.2f, 0);
            // As seen by a view at (100, 100): positions stay on the screen, like the captured nodes'.
            event.offsetLocation(-100f, -100f);
            // 5000 and 8 come back as the event's timestamp and seq.
            MouseInteractionEvent mapped = TouchEventMapper.toInteractionEvent(event, 5000L, 8L);
            // MOVE, POINTER_DOWN and OUTSIDE all map to null.
            if (rule[1] < 0) {
                assertNull(mapped);
                continue;
            }
            JsonObject json = ReplayTestSupport.GSON.toJsonTree(mapped).getAsJsonObject();
            // After offsetLocation the local coordinates are -87.3 and -65.8, yet x and y are 12
            // and 34, which are the raw positions 12.7 and 34.2 with the fraction dropped.
            assertEquals("{\"type\":3,\"timestamp\":5000,\"data\":{\"id\":42,\"type\":" + rule[1]
                    + ",\"x\":12,\"y\":34,\"source\":2,\"pointerType\":2},\"seq\":8}", json.toString());
        }
    }

    /** Wall-clock times: the test's uptime clock stands still, so an event's time is the dispatch time plus its offset. */
    private static void assertWithin(long from, long to, long time) {
        assertTrue(time + " not in " + from + ".." + to, from <= time && time <= to);
    }

    /** DOWN at (10, 20), moves to (30, 40) and (50, 60) 16 and 32 ms later, then the end at (70, 80). */
    private static void gesture(View decor, int end) {
        // Every step is timed from one down time, so each event time is downTime plus the step's
        // offset.
        long downTime = android.os.SystemClock.uptimeMillis();
        float[][] steps = {{MotionEvent.ACTION_DOWN, 0, 10, 20}, {MotionEvent.ACTION_MOVE, 16, 30, 40},
                {MotionEvent.ACTION_MOVE, 32, 50, 60}, {end, 48, 70, 80}};
        for (float[] step : steps) {
            // Like the host, each event is recycled once dispatched.
            MotionEvent event = MotionEvent.obtain(downTime, downTime + (long) step[1], (int) step[0], step[2], step[3], 0);
            decor.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The stored touch events: interactions (source 2) and positions (source 6), in sequence order. */
    private static List<JsonObject> touchEvents(List<JsonObject> events) {
        // Keeps type 3 events whose data has a source of 2 or 6, and drops all other events,
        // including type 3 events without a source.
        return events.stream().filter(e -> e.get("type").getAsInt() == 3 && e.getAsJsonObject("data").has("source")
                && List.of(2, 6).contains(e.getAsJsonObject("data").get("source").getAsInt())).collect(Collectors.toList());
    }
}
