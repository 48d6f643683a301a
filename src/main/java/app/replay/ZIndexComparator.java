package app.replay;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ZIndexComparator implements Comparator {
    // Orders nodes by descending z-index
    @Override
    public final int compare(Object a, Object b) {
        // Passing b before a puts higher values first, e.g. zIndex 3 before 1.
        return ComparisonsKt.compareValues(((ZOrderedNode)b).totalTime, ((ZOrderedNode)a).totalTime);
    }
}
