/*
 * Records a screen holding one WebView tagged amp-unmask, and plays the part of the page by
 * calling the bridge's record method with JSON strings. The first test finds the iframe node that
 * the full snapshot gives the WebView. It checks that the bridge and recorder script were
 * installed, that a page snapshot and mutation are stored as an iframe attach under that node with
 * the page's ids remapped, and that removing the view undoes the setup. The second test feeds
 * malformed, array, page-size and custom input and expects only the custom event to be stored.
 */
package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import logging.LogDelegate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewCaptureTest extends ReplayServerTest {
    /** A page's document (html > body > text) as the page's recorder sends it. */
    private static final String PAGE_SNAPSHOT = "{\"type\":2,\"data\":{\"node\":{\"type\":0,\"childNodes\":[{\"type\":2,\"tagName\":\"html\",\"attributes\":{},\"childNodes\":[{\"type\":2,\"tagName\":\"body\",\"attributes\":{},\"childNodes\":[{\"type\":3,\"textContent\":\"hi\",\"id\":4}],\"id\":3}],\"id\":2}],\"id\":1},\"initialOffset\":{\"left\":0,\"top\":0}},\"timestamp\":1700000001000}";
    /** The page's next event: the body's text replaced. */
    private static final String PAGE_MUTATION = "{\"type\":3,\"data\":{\"source\":0,\"texts\":[],\"attributes\":[],\"removes\":[{\"parentId\":3,\"id\":4}],\"adds\":[{\"parentId\":3,\"nextId\":null,\"node\":{\"type\":3,\"textContent\":\"again\",\"id\":5}}]},\"timestamp\":1700000001500}";

    private ReplayTestSupport.Lines log;
    private SessionReplay replay;
    private FrameLayout root;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        log = new ReplayTestSupport.Lines(LogDelegate.LogMode.DEBUG);
        // Each test starts its own session and screen in setUp, so the full snapshot it awaits is
        // of this screen.
        replay = ReplayTestSupport.start(server, 1700000000000L, MaskLevel.LIGHT, false, false, log);
        ReplayTestSupport.show(activity -> {
            root = new FrameLayout(activity);
            webView = new WebView(activity);
            // The test name expects the recorder to be injected only into a WebView with this tag.
            webView.setTag("amp-unmask");
            // Robolectric's WebView takes no size from layout (the capture skips a 0x0 view), so it is given one.
            webView.setRight(300);
            webView.setBottom(200);
            root.addView(webView);
            return root;
        });
    }


    @Test
    public void anUnmaskedWebViewGetsTheRecorderAndItsPageEventsAreStoredUnderItsNode() {
        // The native snapshot is awaited first, because the page's events are attached to a node
        // inside it.
        List<JsonObject> events = ReplayTestSupport.awaitEvents(replay, e -> ReplayTestSupport.countType(e, 2) == 1);
        List<JsonObject> nativeNodes = objects(events.get(1));
        // The WebView appears as an iframe node, and orElseThrow fails the test if there is none.
        JsonObject iframe = nativeNodes.stream().filter(n -> n.has("tagName") && n.get("tagName").getAsString().equals("iframe")).findFirst().orElseThrow();
        int nodeId = iframe.get("id").getAsInt();

        ShadowWebView shadow = shadowOf(webView);
        // The bridge is the object registered on the WebView under
        // SessionRegistry.JS_INTERFACE_NAME.
        WebViewEventBridge bridge = (WebViewEventBridge) shadow.getJavascriptInterface(SessionRegistry.JS_INTERFACE_NAME);
        assertNotNull(bridge);
        String script = shadow.getLastEvaluatedJavascript();
        // The last script run in the page must equal the loader's recorder script, which passes
        // each page event to that interface's record method.
        assertEquals(new RrwebScriptLoader(RuntimeEnvironment.getApplication()).invoke(), script);
        assertTrue(script.contains("rrwebRecord.record(") && script.contains(SessionRegistry.JS_INTERFACE_NAME + ".record(JSON.stringify(event))"));

        // A malformed string goes first: had it stored anything, it would be stored before the page's events.
        bridge.record("{\"type\":3,");
        assertTrue(log.has("W [Webview] JSON syntax error in record"));
        bridge.record(PAGE_SNAPSHOT);
        bridge.record(PAGE_MUTATION);
        int before = events.size();
        events = ReplayTestSupport.awaitEvents(replay, e -> e.size() >= before + 2);
        // Exactly two more events are stored, so the malformed string added nothing.
        assertEquals(before + 2, events.size());

        JsonObject attach = events.get(before).getAsJsonObject("data");
        assertEquals(3, events.get(before).get("type").getAsInt());
        // The page's full snapshot is stored as a type 3 event with isAttachIframe set, and its
        // document is added as a child of the iframe node.
        assertTrue(attach.get("isAttachIframe").getAsBoolean());
        JsonObject added = attach.getAsJsonArray("adds").get(0).getAsJsonObject();
        assertEquals(nodeId, added.get("parentId").getAsInt());
        // The page's nodes get replay ids of their own, and its later events name them by those ids.
        JsonObject body = added.getAsJsonObject("node").getAsJsonArray("childNodes").get(0).getAsJsonObject()
                .getAsJsonArray("childNodes").get(0).getAsJsonObject();
        int bodyId = body.get("id").getAsInt();
        for (JsonObject node : objects(added)) {
            // No page node reuses a native node's id, even though the page numbered its nodes from
            // 1.
            assertFalse(node.has("id") && nativeNodes.stream().anyMatch(n -> n.has("id") && n.get("id").equals(node.get("id"))));
        }
        JsonObject mutation = events.get(before + 1).getAsJsonObject("data");
        // The page's id 3 for the body is rewritten in the mutation to the body's new id, in both
        // removes and adds.
        assertEquals(bodyId, mutation.getAsJsonArray("removes").get(0).getAsJsonObject().get("parentId").getAsInt());
        assertEquals(bodyId, mutation.getAsJsonArray("adds").get(0).getAsJsonObject().get("parentId").getAsInt());

        // Removing the view from its parent must remove the interface and leave no injected
        // WebView tracked.
        root.removeView(webView);
        assertNull(shadow.getJavascriptInterface(SessionRegistry.JS_INTERFACE_NAME));
        assertTrue(replay.webViewManager.injectedWebViews.isEmpty());
    }

    @Test
    public void thePageSizeEventsAndJsonThatIsNoEventAreLeftOutAndOtherEventsKeepTheirData() {
        // Waits for the snapshot, so that the bridge is registered before it is used.
        ReplayTestSupport.awaitEvents(replay, e -> ReplayTestSupport.countType(e, 2) == 1);
        WebViewEventBridge bridge = (WebViewEventBridge) shadowOf(webView).getJavascriptInterface(SessionRegistry.JS_INTERFACE_NAME);
        int before = ReplayTestSupport.storedEvents(replay).size();

        // An array is valid JSON but not an object, which produces the logged
        // IllegalStateException.
        bridge.record("[{\"type\":5}]");
        // The page's meta event, carrying its size, is expected to be left out.
        bridge.record("{\"type\":4,\"data\":{\"href\":\"x\",\"width\":300,\"height\":200},\"timestamp\":1}");
        // An incremental event of source 4 with a width and height is also expected to be left
        // out.
        bridge.record("{\"type\":3,\"data\":{\"source\":4,\"width\":300,\"height\":100},\"timestamp\":2}");
        // A custom event, expected to be stored with its data unchanged.
        bridge.record("{\"type\":5,\"data\":{\"tag\":\"t\",\"payload\":{\"id\":1}},\"timestamp\":3}");
        List<JsonObject> events = ReplayTestSupport.awaitEvents(replay, e -> e.size() >= before + 1);

        // The wait stops at one new event, and this check requires that no second event had been
        // stored by then.
        assertEquals(before + 1, events.size());
        assertTrue(log.has("W [Webview] JSON syntax error in record: java.lang.IllegalStateException: Expected BEGIN_OBJECT"));
        JsonObject custom = events.get(before);
        assertEquals(5, custom.get("type").getAsInt());
        // The data is kept field for field as the page sent it.
        assertEquals("{\"tag\":\"t\",\"payload\":{\"id\":1}}", custom.get("data").toString());
    }

    /** Every JSON object in the element, itself included. */
    private static List<JsonObject> objects(JsonElement element) {
        // Collects depth first, with a parent listed before its contents, and primitives and nulls
        // add nothing.
        List<JsonObject> found = new ArrayList<>();
        if (element.isJsonObject()) {
            found.add(element.getAsJsonObject());
            element.getAsJsonObject().entrySet().forEach(entry -> found.addAll(objects(entry.getValue())));
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> found.addAll(objects(item)));
        }
        return found;
    }
}
