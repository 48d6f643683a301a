package app.replay;

import android.webkit.JavascriptInterface;

import app.event.RecordedEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives recorded events from page scripts through the JavaScript interface.
 */
public final class WebViewEventBridge {
    /** The incremental snapshot source of a viewport resize. */
    private static final int VIEWPORT_RESIZE = 4;
    /** The keys under which an rrweb event names a node id. */
    private static final Set<String> NODE_ID_KEYS = SetsKt.setOf("id", "parentId", "nextId", "previousId", "rootId");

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
     * Stores the page's event as a replay event, its page node ids changed to replay ids. The page's
     * full snapshot is attached under the WebView's node as its iframe document; the page's meta and
     * viewport resize events are left out, as they would give the replay the WebView's size; every
     * other event keeps its type and data.
     */
    public final void handleEvent(RecordedEvent recordedEvent) {
        int type = recordedEvent.type;
        if (type == EventType.Meta.getCode() || (type == EventType.IncrementalSnapshot.getCode() && recordedEvent.data.get("source").getAsInt() == VIEWPORT_RESIZE)) {
            return;
        }
        if (type == EventType.FullSnapshot.getCode() || type == EventType.IncrementalSnapshot.getCode()) {
            toReplayIds(recordedEvent.data);
        }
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

    /** Changes each node id that the page's event names to the replay id kept for it in webViewData. */
    public final void toReplayIds(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                toReplayIds(item);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (NODE_ID_KEYS.contains(entry.getKey()) && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                    entry.setValue(new JsonPrimitive(this.webViewData.replayIds.computeIfAbsent(value.getAsInt(), pageId -> IdGenerator.nextId())));
                } else {
                    toReplayIds(value);
                }
            }
        }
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
            this.logger.warn(new WebViewJsonSyntaxErrorMessage(e));
        } catch (JsonParseException e2) {
            this.logger.logException(e2, new WebViewJsonErrorMessage(e2));
        }
    }
}
