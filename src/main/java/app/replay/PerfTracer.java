/*
 * Gathers debug timing statistics in static state shared by all callers. recordNode walks a
 * ViewNode tree parent first and adds each node's duration to per-class totals in statsByClass.
 * Nothing is recorded unless setLogger has supplied a logger that accepts DEBUG messages.
 */
package app.replay;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import logging.LogDelegate;

public abstract class PerfTracer {

    public static CompositeLogger logger;
    public static int primaryCount;
    public static int secondaryCount;
    public static float factor;
    /** Total capture time in ms and number of captures, for the average snapshot duration. */
    public static long totalDuration;
    public static int counter;
    /**
     * Maps each view class name to a ZOrderedNode holding that class's totals; LinkedHashMap keeps
     * classes in the order first seen.
     */
    public static final LinkedHashMap statsByClass = new LinkedHashMap();

    public static void setLogger(CompositeLogger newLogger) {
        logger = newLogger;
    }

    public static void recordNode(ViewNode viewNode) {
        CompositeLogger logger = PerfTracer.logger;
        if (logger != null && logger.isLoggable(LogDelegate.LogMode.DEBUG)) {
            String viewClassName = viewNode.getViewClassName();
            long elapsed = viewNode.getTransientProps().duration;
            LinkedHashMap linkedHashMap = statsByClass;
            if (linkedHashMap.containsKey(viewClassName)) {
                Object obj = linkedHashMap.get(viewClassName);
                Intrinsics.checkNotNull(obj);
                ZOrderedNode zOrderedNode = (ZOrderedNode) obj;
                zOrderedNode.totalTime += elapsed;
                // Example: durations 3 then 7 for one class seed the entry with 3 and 3, then
                // leave totalTime 10 and maxTime 7, with count incremented once.
                if (elapsed > zOrderedNode.maxTime) {
                    zOrderedNode.maxTime = elapsed;
                }
                zOrderedNode.count++;
            } else {
                linkedHashMap.put(viewClassName, new ZOrderedNode(viewClassName, elapsed, elapsed));
            }
            for (ViewNode child : (List<ViewNode>) viewNode.getChildNodes()) {
                recordNode(child);
            }
        }
    }
}
