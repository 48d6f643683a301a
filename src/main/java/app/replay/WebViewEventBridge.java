package app.replay;

import android.webkit.JavascriptInterface;

import app.event.RecordedEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives recorded events from page scripts through the JavaScript interface.
 */
public final class WebViewEventBridge {

    public final WebViewData webViewData;

    public final Function1 storeEvent;
    public final CompositeLogger logger;
    public final Gson jsonParser;

    public WebViewEventBridge(WebViewData webViewData, EventStoreAdapter storeEvent, CompositeLogger logger) {
        Intrinsics.checkNotNullParameter(webViewData, "webViewData");
        Intrinsics.checkNotNullParameter(storeEvent, "storeEvent");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.webViewData = webViewData;
        this.storeEvent = storeEvent;
        this.logger = logger;
        Gson parser = new GsonBuilder().create();
        Intrinsics.checkNotNullExpressionValue(parser, "create(...)");
        this.jsonParser = parser;
    }

    /**
     * Stores the page's event as a replay event. The page's full snapshot is attached under the
     * WebView's node as its iframe document; every other event keeps its type and data.
     */
    public final void handleEvent(RecordedEvent recordedEvent) {
        long seq = this.webViewData.sequence.incrementAndGet();
        AnalyticsEvent event;
        if (recordedEvent.type == EventType.FullSnapshot.getCode()) {
            AddedNode document = new AddedNode(this.webViewData.nodeId, null, recordedEvent.data.get("node"));
            event = new IncrementalSnapshotEvent(new MutationPayload(CollectionsKt.listOf(document), CollectionsKt.emptyList(), CollectionsKt.emptyList(), EventSource.Mutation.getCode(), CollectionsKt.emptyList(), Boolean.TRUE), recordedEvent.timestamp, seq);
        } else {
            event = new AnalyticsEvent(recordedEvent.type, recordedEvent.timestamp, recordedEvent.data, seq);
        }
        this.storeEvent.invoke(event);
    }

    /**
     * Called from the page's scripts. Both caught exception types are logged, so they never reach
     * the page.
     */
    @JavascriptInterface
    public final void record(String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        try {
            RecordedEvent recordedEvent = (RecordedEvent) this.jsonParser.fromJson(event, RecordedEvent.class);
            Intrinsics.checkNotNull(recordedEvent);
            handleEvent(recordedEvent);
        } catch (JsonSyntaxException e) {
            this.logger.warn(new WebViewJsonErrorMessage2(e));
        } catch (JsonParseException e2) {
            this.logger.logException(e2, new WebViewJsonErrorMessage(e2));
        }
    }
}
