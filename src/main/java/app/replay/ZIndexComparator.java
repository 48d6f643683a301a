package app.replay;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ZIndexComparator implements Comparator {
    // Orders the per-class stats by descending total capture time
    @Override
    public final int compare(Object a, Object b) {
        // Passing b before a puts higher values first, e.g. 12ms before 3ms.
        return ComparisonsKt.compareValues(((ZOrderedNode)b).totalTime, ((ZOrderedNode)a).totalTime);
    }
}
