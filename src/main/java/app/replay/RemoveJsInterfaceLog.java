package app.replay;

import android.webkit.WebView;

public final class RemoveJsInterfaceLog extends P9.m_2 implements O9.a_2 {

    public final WebView webView;
    public final int nodeId;

    public RemoveJsInterfaceLog(WebView webView, int nodeId) {
        super(0);
        this.webView = webView;
        this.nodeId = nodeId;
    }

    /**
     * getUrl runs only when the message is built, so call this on the WebView's thread.
     */
    @Override
    public final Object invoke() {
        return "[WebView] Removing JS interface from WebView: " + this.webView.getUrl() + " with nodeId: " + this.nodeId;
    }
}
