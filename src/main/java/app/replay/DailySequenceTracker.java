package app.replay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class DailySequenceTracker implements SequenceTracker {
    public final int dailyLimitBytes;
    public final SessionStorage storage;
    public final CompositeLogger logger;
    public boolean firstRun;
    public String uploadDate;
    public int bytesSentToday;
    /** Uploads are held back at the limit only while enabled; an unmetered network disables it. */
    public boolean enabled = true;
    public static final SimpleDateFormat DATE_FORMAT;

    /**
     * Restores today's sequence number from storage. If the stored value is missing, from another
     * day, or unreadable, the number stays 0.
     */
    public DailySequenceTracker(int dailyLimitBytes, SequenceIdStorage storage, CompositeLogger logger) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.firstRun = true;
        this.dailyLimitBytes = dailyLimitBytes;
        this.storage = storage;
        this.logger = logger;
        this.uploadDate = "";
        String today = DATE_FORMAT.format(new Date());
        String stored = storage.getUploadHistory();
        if (stored != null) {
            // The stored value is "<date>|<sequence>"; the sequence only counts for today
            List parts = (new Regex("\\|")).split(stored, 2);
            if (!parts.isEmpty()) {
                this.uploadDate = (String) parts.get(0);
            }

            // A stored date other than today leaves bytesSentToday at 0, so counting restarts each
            // calendar day.
            if (Intrinsics.areEqual(this.uploadDate, today) && parts.size() > 1) {
                int sequence;
                try {
                    Integer parsed = Integer.valueOf((String) parts.get(1));
                    Intrinsics.checkNotNull(parsed);
                    sequence = parsed;
                } catch (NumberFormatException e) {
                    sequence = 0;
                }

                this.bytesSentToday = sequence;
            }
        }

    }

    static {
        // Locale.US keeps the yyyy-MM-dd digits stable whatever the device locale; the default
        // time zone decides the day.
        DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }
}
