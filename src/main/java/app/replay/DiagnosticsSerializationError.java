package app.replay;

public final class DiagnosticsSerializationError extends P9.m_2 implements O9.a_2 {
    public final Throwable error;

    public DiagnosticsSerializationError(Throwable throwable) {
        super(0);
        this.error = throwable;
    }

    @Override // O9.a_2
    public final Object invoke() {
        // Concatenating the throwable uses its toString, which includes the class name, not just
        // the message.
        return "Error serializing diagnostics: " + this.error;
    }
}
