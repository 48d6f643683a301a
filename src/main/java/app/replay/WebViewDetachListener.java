/*
 * Undoes a web view's JavaScript bridge when the watched view leaves its window. The listener
 * unregisters itself, logs the removal, removes the named JavaScript interface, drops the view id
 * from injectedWebViews, and marks the view state as not injected.
 */
package app.replay;

import android.view.View;
import android.webkit.WebView;

public final class WebViewDetachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final SessionRegistry sessionHolder;
    public final WebView webView;
    public final int viewId;
    public final ViewState viewState;

    public WebViewDetachListener(int viewId, View view, WebView webView, ViewState viewState, SessionRegistry sessionHolder) {
        this.view = view;
        this.sessionHolder = sessionHolder;
        this.webView = webView;
        this.viewId = viewId;
        this.viewState = viewState;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Removed first, so this listener handles only one detach for each registration.
        this.view.removeOnAttachStateChangeListener(this);
        this.sessionHolder.logger.log(new RemoveJsInterfaceLog(this.webView, this.viewId));
        this.webView.removeJavascriptInterface("AmplitudeNativeSessionReplay");
        this.sessionHolder.injectedWebViews.remove(Integer.valueOf(this.viewId));
        this.viewState.replayInjected = false;
    }
}
