package app.replay;

/**
 * Log message for a connection failure, text built on invoke.
 */
public final class ConnectionErrorMessage extends P9.m_2 implements O9.a_2 {
    public final Throwable error;

    public ConnectionErrorMessage(Throwable error) {
        super(0);
        this.error = error;
    }

    @Override
    public final Object invoke() {
        return "Connection Error: " + this.error;
    }
}
