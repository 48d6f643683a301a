package app.replay;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ReplayDiagnostics {

    @e6.c_2("captureMs")
    public List<Long> captureMs = new ArrayList();
    public transient long startTimeMs;
    public transient int snapshotCount;

    @e6.c_2("errorMessages")
    public Set<String> errorMessages = new LinkedHashSet();
}
