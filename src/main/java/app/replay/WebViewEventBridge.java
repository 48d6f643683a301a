package app.replay;

import android.webkit.JavascriptInterface;

import app.event.RecordedEvent;

/**
 * Receives recorded events from page scripts through the JavaScript interface.
 */
public final class WebViewEventBridge {

    public final WebViewData webViewData;

    public final O9.l_2 storeEvent;
    public final CompositeLogger logger;
    public final d6.d_2 jsonParser;

    public WebViewEventBridge(WebViewData webViewData, StoreEvent storeEvent, CompositeLogger logger) {
        P9.k_2.g(webViewData, "webViewData");
        P9.k_2.g(storeEvent, "storeEvent");
        P9.k_2.g(logger, "logger");
        this.webViewData = webViewData;
        this.storeEvent = storeEvent;
        this.logger = logger;
        d6.d_2 parser = new d6.e_2().c().b();
        P9.k_2.f(parser, "create(...)");
        this.jsonParser = parser;
    }

    public final void handleEvent(RecordedEvent recordedEvent) {
        throw null;
    }

    /**
     * Called from the page's scripts. Both caught exception types are logged, so they never reach
     * the page.
     */
    @JavascriptInterface
    public final void record(String event) {
        P9.k_2.g(event, "event");
        try {
            android.support.v4.media.session.b_2.a(this.jsonParser.h(event, RecordedEvent.class));
            P9.k_2.d(null);
            handleEvent(null);
        } catch (d6.m_2 e) {
            this.logger.warn(new WebViewJsonErrorMessage2(e));
        } catch (d6.k_2 e2) {
            this.logger.error(e2, new WebViewEventErrorMessage(e2));
        }
    }
}
