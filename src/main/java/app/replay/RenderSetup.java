package app.replay;

/** One-time setup before the hardware render path; nothing is needed, so it does nothing. */
public final class RenderSetup {
    private RenderSetup() {
    }

    public static void init() {
    }
}
