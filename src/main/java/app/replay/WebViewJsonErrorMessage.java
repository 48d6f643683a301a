/*
 * Lazily builds a log message, prefixed "[Webview]", for a JSON parse failure in a record.
 */
package app.replay;

import com.google.gson.JsonParseException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebViewJsonErrorMessage extends Lambda implements Function0 {
    public final JsonParseException exception;

    public WebViewJsonErrorMessage(JsonParseException exception) {
        super(0);
        this.exception = exception;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A null exception message is appended as the text "null".
        return "[Webview] JSON parsing error in record: " + exception.getMessage();
    }
}
