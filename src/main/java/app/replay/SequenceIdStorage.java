package app.replay;

import android.content.Context;

import com.amplitude.android.sessionreplay.SessionReplay;

public final class SequenceIdStorage extends PersistentStorage {
    public final SessionReplay replay;
    public final String sequenceIdKey;
    public int sequenceId;

    public SequenceIdStorage(SessionReplay replay, Context context, CompositeLogger logger) {
        super(context, logger);
        this.replay = replay;
        this.sequenceIdKey = "replay-storage-current-sequence-id";
        String rawSequenceId = this.getPref("replay-storage-current-sequence-id");
        int storedSequenceId = 0;
        if (rawSequenceId != null) {
            // parseInt throws NumberFormatException if the stored text is not a decimal integer,
            // and construction fails in that case.
            storedSequenceId = Integer.parseInt(rawSequenceId);
        }

        this.sequenceId = storedSequenceId;
        // Only a missing value is written back. For example, with nothing stored, "0" is saved,
        // and an existing value is left untouched.
        if (rawSequenceId == null) {
            this.putPref("replay-storage-current-sequence-id", String.valueOf(storedSequenceId));
        }
    }

    /** Uploads every closed file. */
    @Override
    public final void flush() {
        this.replay.uploader.flush();
    }
}
