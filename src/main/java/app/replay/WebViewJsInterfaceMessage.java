/*
 * Builds a log line for adding a JS interface to a WebView. The URL is read from the WebView when
 * the supplier is invoked, not when it is created.
 */
package app.replay;

import android.webkit.WebView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebViewJsInterfaceMessage extends Lambda implements Function0 {
    public final int nodeId;
    public final WebView webView;

    public WebViewJsInterfaceMessage(WebView webView, int nodeId) {
        super(0);
        this.webView = webView;
        this.nodeId = nodeId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "[WebView] Adding JS interface to WebView: " + this.webView.getUrl() + " with nodeId: " + this.nodeId;
    }
}
