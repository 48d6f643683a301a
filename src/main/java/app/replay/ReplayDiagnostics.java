/*
 * Collects capture durations and error messages for Gson serialization; the transient start time
 * and snapshot count are left out of the output.
 */
package app.replay;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import com.google.gson.annotations.SerializedName;

public final class ReplayDiagnostics {

    @SerializedName("captureMs")
    public List<Long> captureMs = new ArrayList();
    public transient long startTimeMs;
    public transient int snapshotCount;

    /**
     * The LinkedHashSet drops repeated messages and keeps them in first-seen order.
     */
    @SerializedName("errorMessages")
    public Set<String> errorMessages = new LinkedHashSet();
}
