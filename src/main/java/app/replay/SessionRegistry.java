/*
 * Tracks the WebViews of a capture by replay node id and injects the recorder script and a
 * JavaScript bridge into one when it is marked unmasked. markUnmasked acts only for an id that
 * already has an entry in webViewSnapshots and is not yet in injectedWebViews. After injecting, it
 * records the id and sets the state's flag. A detach listener removes the bridge, drops the id and
 * clears the flag. storeEvent passes one event to the event store as a one-element list.
 */
package app.replay;

import android.content.Context;
import android.webkit.WebView;

import com.amplitude.android.sessionreplay.SessionReplay;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Keeps the WebViews of the capture by node id. An unmasked WebView gets the page recorder
 * injected and a bridge that stores the page's events.
 */
public final class SessionRegistry {
    /** The name that the recorder script calls the bridge by. */
    public static final String JS_INTERFACE_NAME = "AmplitudeNativeSessionReplay";

    public final Context context;
    public final CompositeLogger logger;
    public final SessionReplay eventStore;
    public final Map<Integer, ViewState> webViewSnapshots = new LinkedHashMap<>();
    public final Set<Integer> injectedWebViews = new LinkedHashSet<>();

    public SessionRegistry(Context context, CompositeLogger logger, SessionReplay eventStore) {
        this.context = context;
        this.logger = logger;
        this.eventStore = eventStore;
    }

    /**
     * Returns a new state without adding it to webViewSnapshots, so the caller must store it under
     * the node id before markUnmasked will act on that id.
     */
    public final ViewState createWebViewSnapshot(WebView webView, int nodeId) {
        return new ViewState();
    }

    public final void markUnmasked(WebView webView, int nodeId) {
        ViewState state = this.webViewSnapshots.get(nodeId);
        // Skips ids with no state and ids already injected, so the bridge is added and the script
        // evaluated once per id until a detach clears it.
        if (state == null || this.injectedWebViews.contains(nodeId)) {
            return;
        }
        this.logger.debug(new WebViewJsInterfaceMessage(webView, nodeId));
        WebViewData data = new WebViewData(nodeId, this.eventStore.snapshotSequence);
        webView.addJavascriptInterface(new WebViewEventBridge(data, new EventStoreAdapter(this), this.logger), JS_INTERFACE_NAME);
        try {
            // A failure to load the script or to evaluate it is logged, and the steps that follow
            // still run.
            String script = (String) new RrwebScriptLoader(this.context).invoke();
            this.logger.debug(new WebViewInjectMessage(webView, state));
            webView.evaluateJavascript(script, null);
        } catch (Throwable error) {
            this.logger.logError(new RrwebInjectFailureMessage(webView, String.valueOf(error)));
        }
        // The state is marked injected even when the script step threw, so that id is not tried
        // again until its view detaches.
        state.replayInjected = true;
        this.injectedWebViews.add(nodeId);
        webView.addOnAttachStateChangeListener(new WebViewDetachListener(nodeId, webView, webView, state, this));
    }

    public final void storeEvent(AnalyticsEvent event) {
        this.eventStore.addEvents(CollectionsKt.listOf(event));
    }
}
