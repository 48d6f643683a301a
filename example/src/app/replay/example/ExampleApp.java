package app.replay.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amplitude.android.sessionreplay.InternalOptions;
import com.amplitude.android.sessionreplay.ServerZone;
import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.amplitude.android.sessionreplay.config.PrivacyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import standin.ReplayServer;

/**
 * The host's part, run under Robolectric by `mvn -B -q -Pexample test`: starts session replay against the stand-in
 * server, shows ExampleActivity, taps its input, flushes, and prints each event the server received, one a line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleApp {
    @Test
    public void run() throws Exception {
        try (ReplayServer server = new ReplayServer()) {
            SessionReplay replay = new SessionReplay(RuntimeEnvironment.getApplication(), "example-api-key", "example-device",
                    System.currentTimeMillis(), 1.0, false, new PrivacyConfig(MaskLevel.LIGHT),
                    new ServerZone("local", server.uploadUrl(), server.configUrl()), 10_000_000L, false, new InternalOptions(false), null);
            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            flushUntil(replay, server, "\"type\":2");

            // Robolectric leaves a WebView at 0x0 (not captured), so it is given the place its layout holds for it;
            // the next frame adds it to the replay.
            View decor = activity.getWindow().getDecorView();
            activity.page.setTop(activity.input.getBottom());
            activity.page.setBottom(activity.input.getBottom() + 100);
            activity.page.setRight(300);
            decor.requestLayout();
            flushUntil(replay, server, "\"iframe\"");

            // A tap on the input, through the window as the system delivers it.
            int[] at = new int[2];
            activity.input.getLocationOnScreen(at);
            long down = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(down, down + 50, action, at[0] + 20, at[1] + 10, 0);
                decor.dispatchTouchEvent(event);
                event.recycle();
            }
            flushUntil(replay, server, "\"source\":2");

            for (ReplayServer.Upload upload : server.uploads) {
                upload.events.forEach(System.out::println);
            }
        }
    }

    /** Events are captured and stored on other threads: runs the app's main loop and flushes until an event holding part is uploaded. */
    private static void flushUntil(SessionReplay replay, ReplayServer server, String part) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (server.uploads.stream().noneMatch(upload -> upload.events.stream().anyMatch(event -> event.contains(part)))) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the server received no event with " + part);
            }
            shadowOf(Looper.getMainLooper()).idle();
            replay.flush();
            Thread.sleep(200);
        }
    }
}
