package app.replay;

/**
 * The node id that touches are reported on: the top node of the last captured window.
 */
public final class TouchPointIds {
    private static volatile int current;

    private TouchPointIds() {
    }

    public static int current() {
        return current;
    }

    public static void set(int nodeId) {
        current = nodeId;
    }
}
