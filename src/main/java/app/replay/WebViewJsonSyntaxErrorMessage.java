package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.gson.JsonSyntaxException;

/**
 * Lazy log message: the error's message is read only when invoke runs.
 */
public final class WebViewJsonSyntaxErrorMessage extends Lambda implements Function0 {
    public final JsonSyntaxException error;

    public WebViewJsonSyntaxErrorMessage(JsonSyntaxException error) {
        super(0);
        this.error = error;
    }

    @Override
    public final Object invoke() {
        return "[Webview] JSON syntax error in record: " + this.error.getMessage();
    }
}
