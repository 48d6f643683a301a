package app.replay;

/**
 * Builds the view hierarchy log message.
 */
public final class ViewHierarchyLogMessage extends P9.m_2 implements O9.a_2 {

    public final String message;

    public ViewHierarchyLogMessage(String str) {
        super(0);
        this.message = str;
    }

    @Override
    public final Object invoke() {
        // The text is built only when invoke is called, not at construction.
        return "View Hierarchy:\n" + this.message;
    }
}
