package app.replay;

public final class FileWriteErrorMessage extends P9.m_2 implements O9.a_2 {

    public final Throwable error;

    public FileWriteErrorMessage(Throwable th) {
        super(0);
        this.error = th;
    }

    @Override
    public final Object invoke() {
        // A null exception message is rendered as the text "null".
        return "Error writing to file: " + this.error.getMessage();
    }
}
