/*
 * Deferred log message for a failed rrweb script injection. The string, naming the WebView's URL
 * as read at invoke time plus the script text, is built only when invoked.
 */
package app.replay;

import android.webkit.WebView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the message for WebView rrweb injection failures.
 */
public final class RrwebInjectFailureMessage extends Lambda implements Function0 {

    public final WebView webView;
    public final String script;

    public RrwebInjectFailureMessage(WebView webView, String str) {
        super(0);
        this.webView = webView;
        this.script = str;
    }

    @Override
    public final Object invoke() {
        return "[WebView] Failed to inject rrweb script into " + this.webView.getUrl() + ": " + this.script;
    }
}
