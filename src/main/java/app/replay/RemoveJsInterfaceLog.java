/*
 * Lazily builds the debug message about removing a WebView's JS interface, naming the page URL and
 * node id; the URL is read when the message is built, not when this object is created.
 */
package app.replay;

import android.webkit.WebView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveJsInterfaceLog extends Lambda implements Function0 {

    public final WebView webView;
    public final int nodeId;

    public RemoveJsInterfaceLog(WebView webView, int nodeId) {
        super(0);
        this.webView = webView;
        this.nodeId = nodeId;
    }

    @Override
    public final Object invoke() {
        return "[WebView] Removing JS interface from WebView: " + this.webView.getUrl() + " with nodeId: " + this.nodeId;
    }
}
