/*
 * Checks that changes made after the full snapshot are stored as exactly one incremental event
 * (type 3), whose adds, removes and attribute changes refer to node ids from the full snapshot. It
 * also checks that a later layout with no changes adds no further event. The last two tests call
 * TreeDiffer.diffTrees directly on hand-built ViewNode trees to fix the order of added and removed
 * subtrees and the pairing of changed nodes. idOf and collect search a full snapshot's JSON node
 * tree; node and ids build and read the ViewNode trees.
 */
package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Pair;
import kotlin.Triple;
import logging.LogDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import standin.ReplayServer;

@RunWith(RobolectricTestRunner.class)
public class IncrementalSnapshotTest {
    private static List<JsonObject> incremental(List<JsonObject> events) {
        return events.stream().filter(e -> e.get("type").getAsInt() == 3).collect(Collectors.toList());
    }

    /**
     * Returns the id of the first node, in pre-order, whose data-view-class equals viewClass and
     * whose style contains the fragment; a node without a view class never matches. Throws an
     * AssertionError naming both if nothing matches.
     */
    private static int idOf(JsonObject snapshot, String viewClass, String styleFragment) {
        List<JsonObject> nodes = new ArrayList<>();
        collect(snapshot.getAsJsonObject("data").getAsJsonObject("node"), nodes);
        for (JsonObject node : nodes) {
            JsonObject attributes = node.getAsJsonObject("attributes");
            if (viewClass.equals(attributes.has("data-view-class") ? attributes.get("data-view-class").getAsString() : null)
                    && attributes.get("style").getAsString().contains(styleFragment)) {
                return node.get("id").getAsInt();
            }
        }
        throw new AssertionError(viewClass + " " + styleFragment);
    }

    /**
     * Pre-order walk: only nodes with attributes are kept, but the children of every node are
     * visited.
     */
    private static void collect(JsonObject node, List<JsonObject> nodes) {
        if (node.has("attributes")) {
            nodes.add(node);
        }
        if (node.has("childNodes")) {
            for (JsonElement child : node.getAsJsonArray("childNodes")) {
                collect(child.getAsJsonObject(), nodes);
            }
        }
    }

    @Test
    public void changesAfterTheFullSnapshotAreStoredAsOneMutation() throws Exception {
        // This test opens its own server in try-with-resources, so the server is closed even when
        // an assertion fails.
        try (ReplayServer server = new ReplayServer()) {
            SessionReplay replay = ReplayTestSupport.start(server, 1700000000000L, MaskLevel.LIGHT, false, false,
                    new ReplayTestSupport.Lines(LogDelegate.LogMode.INFO));
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
            Activity activity = controller.get();
            FrameLayout frame = new FrameLayout(activity);
            // The red background and the 50px top margin below give the frame and the removed view
            // a style fragment that idOf can find.
            frame.setBackgroundColor(Color.RED);
            TextView kept = new TextView(activity);
            kept.setText("kept");
            frame.addView(kept, new FrameLayout.LayoutParams(100, 40));
            View removed = new View(activity);
            removed.setBackgroundColor(Color.BLUE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(50, 50);
            params.topMargin = 50;
            frame.addView(removed, params);
            activity.setContentView(frame);
            controller.start().postCreate(null).resume().visible();
            // After the single full snapshot is stored, the second event in sequence order is
            // taken as that snapshot.
            JsonObject full = ReplayTestSupport.awaitEvents(replay, e -> ReplayTestSupport.countType(e, 2) == 1).get(1);
            int frameId = idOf(full, "android.widget.FrameLayout", "background-color:#FF0000");
            int removedId = idOf(full, "android.view.View", "top:50px");

            // Three changes between captures: one add, one remove and one recolour, all expected
            // in the same mutation.
            TextView added = new TextView(activity);
            added.setText("added");
            frame.addView(added, new FrameLayout.LayoutParams(100, 40));
            frame.removeView(removed);
            frame.setBackgroundColor(Color.GREEN);
            // Laid out at once, so that no capture sees the added view before it has a size.
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
            decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
            // Waits until exactly one incremental event is stored and keeps its data.
            JsonObject data = incremental(ReplayTestSupport.awaitEvents(replay, e -> incremental(e).size() == 1)).get(0).getAsJsonObject("data");

            assertEquals(0, data.get("source").getAsInt());
            JsonObject add = data.getAsJsonArray("adds").get(0).getAsJsonObject();
            // The added node's parent id equals the frame's id from the full snapshot, so ids must
            // stay stable across captures.
            assertEquals(frameId, add.get("parentId").getAsInt());
            assertEquals("android.widget.TextView", add.getAsJsonObject("node").getAsJsonObject("attributes").get("data-view-class").getAsString());
            JsonObject remove = data.getAsJsonArray("removes").get(0).getAsJsonObject();
            // The remove names the view's full-snapshot id together with its former parent.
            assertEquals(removedId, remove.get("id").getAsInt());
            assertEquals(frameId, remove.get("parentId").getAsInt());
            JsonObject attributes = data.getAsJsonArray("attributes").get(0).getAsJsonObject();
            assertEquals(frameId, attributes.get("id").getAsInt());
            // Color.GREEN should appear as background-color:#00FF00 in the frame's new style.
            assertTrue(attributes.toString().contains("background-color:#00FF00"));

            // A layout pass with nothing changed must not produce a second incremental event
            // within 500 ms.
            frame.requestLayout();
            ReplayTestSupport.settle(500);
            assertEquals(1, incremental(ReplayTestSupport.storedEvents(replay)).size());
        }
    }

    /**
     * Builds a 10x10 View node with the given id and x offset and all other fields fixed, adding
     * the children in order; two nodes built with the same id and x compare as unchanged.
     */
    private static ViewNode node(int id, int x, ViewNode... children) {
        ViewNode node = new ViewNode(id, "android.view.View", null, false, "div", x, 0, 0f, 10, 10, 0, 0, null, null,
                new ArrayList(), false, null, 1f, 1f, 268435456);
        for (ViewNode child : children) {
            node.addChild(child);
        }
        return node;
    }

    private static List<Integer> ids(Object nodes) {
        // diffTrees returns an untyped Triple, so the list is cast before reading node ids.
        return ((List<ViewNode>) nodes).stream().map(ViewNode::getNodeId).collect(Collectors.toList());
    }

    @Test
    public void theDiffListsSubtreesParentFirstAndLaterSiblingsFirst() {
        // before is 1[2, 3[4]] and after is 1[5[6, 7], 2, 8]: nodes 5, 6, 7 and 8 are new, 3 and 4
        // are gone, and 1 and 2 are unchanged.
        ViewNode before = node(1, 0, node(2, 0), node(3, 0, node(4, 0)));
        ViewNode after = node(1, 0, node(5, 0, node(6, 0), node(7, 0)), node(2, 0), node(8, 0));

        Triple diff = TreeDiffer.diffTrees(Arrays.asList(before), Arrays.asList(after));

        // Later siblings come first (8 before 5), and each subtree is listed parent first (5, 6,
        // 7).
        assertEquals(Arrays.asList(8, 5, 6, 7), ids(diff.component1()));
        // The removed subtree is also listed parent first, and no unchanged node shows up as
        // changed.
        assertEquals(Arrays.asList(3, 4), ids(diff.component2()));
        assertEquals(0, ((List) diff.component3()).size());
    }

    @Test
    public void aMatchedNodeWithOtherPropertiesIsAChangedPair() {
        ViewNode oldChild = node(2, 0);
        // Same id 2 but x moves from 0 to 5, so the nodes match by id and differ in a property.
        ViewNode newChild = node(2, 5);
        Triple diff = TreeDiffer.diffTrees(Arrays.asList(node(1, 0, oldChild)), Arrays.asList(node(1, 0, newChild)));

        List<Pair> changed = (List<Pair>) diff.component3();
        assertEquals(1, changed.size());
        // The pair holds the original instances in the order old, new.
        assertSame(oldChild, changed.get(0).getFirst());
        assertSame(newChild, changed.get(0).getSecond());
    }
}
