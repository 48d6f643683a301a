package app.replay;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class PerfTracer {

    public static Logger logger;
    public static int primaryCount;
    public static int secondaryCount;
    public static float factor;
    /**
     * Stats are kept per view class name, in the order each class was first seen.
     */
    public static final LinkedHashMap statsByClass = new LinkedHashMap();

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    /**
     * Walks the tree only while a logger is set and DEBUG is loggable; otherwise it returns
     * without visiting the children.
     */
    public static void recordNode(ViewNode viewNode) {
        Logger logger = PerfTracer.logger;
        if (logger != null && logger.isLoggable(n1.a_2.a_3.DEBUG)) {
            String viewClassName = viewNode.getViewClassName();
            long elapsed = viewNode.getTransientProps().elapsedTime;
            LinkedHashMap linkedHashMap = statsByClass;
            // A class seen again adds its time to the total and raises the max, and its count goes
            // up by one.
            if (linkedHashMap.containsKey(viewClassName)) {
                Object obj = linkedHashMap.get(viewClassName);
                Intrinsics.checkNotNull(obj);
                ZOrderedNode zOrderedNode = (ZOrderedNode) obj;
                zOrderedNode.totalTime += elapsed;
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
