/*
 * Helpers shared by the replay tests. start builds a SessionReplay against the local
 * ReplayServer's upload and config URLs with a fixed key, device and a sample rate of 1.0. show
 * drives an activity through Robolectric with its content already set. storedEvents reads every
 * entry from the replay's storage files and orders them by seq. awaitEvents and settle alternate
 * idling the Robolectric main looper with short sleeps, so that main-thread captures run and
 * background writes can land between polls. Lines records every log call as text prefixed with its
 * level letter.
 */
package app.replay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.amplitude.android.sessionreplay.InternalOptions;
import com.amplitude.android.sessionreplay.ServerZone;
import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.amplitude.android.sessionreplay.config.PrivacyConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

import logging.LogDelegate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.ReplayServer;

/** Starts SessionReplay as an app does, and reads back what it stored and logged. */
final class ReplayTestSupport {
    /**
     * Shared Gson instance, used to parse stored entries and to build config bodies.
     */
    static final Gson GSON = new Gson();

    /** A LogDelegate that keeps every line. */
    static final class Lines implements LogDelegate {
        /**
         * The replay's threads can add lines while the test thread streams over them; a
         * copy-on-write list lets that iteration run without a ConcurrentModificationException.
         */
        final List<String> lines = new CopyOnWriteArrayList<>();
        /**
         * May be null, which the replay treats like INFO.
         */
        final LogMode mode;

        Lines(LogMode mode) {
            this.mode = mode;
        }

        @Override
        public void error(String message) {
            lines.add("E " + message);
        }

        @Override
        public void debug(String message) {
            lines.add("D " + message);
        }

        @Override
        public void info(String message) {
            lines.add("I " + message);
        }

        @Override
        public void warn(String message) {
            lines.add("W " + message);
        }

        @Override
        public LogMode getLogMode() {
            return mode;
        }

        /**
         * True if any line contains the text anywhere, not just at its start.
         */
        boolean has(String part) {
            return lines.stream().anyMatch(line -> line.contains(part));
        }
    }

    /** Shows an Activity whose content is set before it resumes, so the first capture holds it. */
    static Activity show(Function<Activity, View> content) {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        // Content is set right after create, before start, resume and visible.
        controller.get().setContentView(content.apply(controller.get()));
        controller.start().postCreate(null).resume().visible();
        return controller.get();
    }

    static SessionReplay start(ReplayServer server, long sessionId, MaskLevel level, boolean optOut, boolean remoteConfig, Lines log) {
        Application app = RuntimeEnvironment.getApplication();
        // No opt-out default and payload logging off; the caller chooses the session id, mask
        // level, opt-out and remote config.
        return new SessionReplay(app, "test-key", "device-1", sessionId, 1.0, optOut, new PrivacyConfig(level),
                new ServerZone("local", server.uploadUrl(), server.configUrl()), 10_000_000L, remoteConfig,
                new InternalOptions(false), log);
    }

    /** The events stored in the replay's files, in sequence order. */
    static List<JsonObject> storedEvents(SessionReplay replay) {
        List<JsonObject> events = new ArrayList<>();
        File[] files = replay.storage.storageDir.listFiles();
        // A missing storage directory makes listFiles return null, which gives an empty list.
        if (files != null) {
            for (File file : files) {
                for (String entry : replay.storage.readEntries(file.getName())) {
                    events.add(GSON.fromJson(entry, JsonObject.class));
                }
            }
        }
        // Files and their entries are read in no guaranteed order, so seq restores the order the
        // events were stored in.
        events.sort((a, b) -> Long.compare(a.get("seq").getAsLong(), b.get("seq").getAsLong()));
        return events;
    }

    /** Runs the main looper until the stored events satisfy the condition, or fails after 10 s. */
    static List<JsonObject> awaitEvents(SessionReplay replay, Predicate<List<JsonObject>> condition) {
        // Each loop idles the main looper, rereads storage and tests the condition; it fails with
        // the last events read after 10 s.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            List<JsonObject> events = storedEvents(replay);
            if (condition.test(events)) {
                return events;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("stored events never matched: " + events);
            }
            pause(20);
        }
    }

    /** Lets the background threads finish what they were handed, running the main looper. */
    static void settle(long millis) {
        // Always runs for the full time, even when nothing is pending, so callers can check that
        // nothing was stored.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(20);
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupted sleep becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /**
     * Matches the numeric type field exactly, for example 2 for full snapshots.
     */
    static long countType(List<JsonObject> events, int type) {
        return events.stream().filter(e -> e.get("type").getAsInt() == type).count();
    }
}
