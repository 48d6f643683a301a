package app.replay;

/**
 * Message supplier: the text is built only when invoke is called.
 */
public final class WebViewJsonErrorMessage extends P9.m_2 implements O9.a_2 {
    public final d6.k_2 exception;

    public WebViewJsonErrorMessage(d6.k_2 exception) {
        super(0);
        this.exception = exception;
    }

    @Override // O9.a_2
    public final Object invoke() {
        return "[Webview] JSON parsing error in record: " + exception.getMessage();
    }
}
