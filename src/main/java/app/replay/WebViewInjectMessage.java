package app.replay;

import android.webkit.WebView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebViewInjectMessage extends Lambda implements Function0 {
    public final WebView webView;
    public final ViewState state;

    public WebViewInjectMessage(WebView webView, ViewState state) {
        super(0);
        this.webView = webView;
        this.state = state;
    }

    /**
     * WebView.getUrl runs on invoke, so call it on the WebView's thread. A null URL prints as
     * null.
     */
    @Override
    public final Object invoke() {
        return "[WebView] Going to inject rrweb: " + this.webView.getUrl() + " " + this.state;
    }
}
