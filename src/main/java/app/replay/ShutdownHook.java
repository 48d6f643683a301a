package app.replay;

/**
 * Marks the processor shut down when the JVM exits, so no new upload starts.
 */
public final class ShutdownHook extends Thread {
    public final EventBatchProcessor processor;

    public ShutdownHook(EventBatchProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        this.processor.isShutdown = true;
    }
}
