/*
 * Builds Jetpack Compose layout trees by hand, shows them in an activity with a running replay,
 * and checks the full snapshot the replay stores. show places the given LayoutNodes under the root
 * of a 200x100 compose view and returns the first stored event of type 2. find locates an element
 * by its data-view-class attribute, which holds the node's layout id. imagePixel decodes the WebP
 * that the snapshot's style rules give that element. Further tests call DrawModifierResolver on
 * single nodes, and read the replay's view cache to see when the image renderer for a node is
 * reused or rebuilt.
 */
package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.widget.FrameLayout;

import androidx.compose.foundation.BackgroundElement;
import androidx.compose.foundation.BackgroundNode;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.ScrollingLayoutElement;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifier;
import androidx.compose.ui.graphics.GraphicsLayerElement;
import androidx.compose.ui.layout.LayoutIdElement;
import androidx.compose.ui.node.BackwardsCompatNode;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;

import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.LogDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeCaptureTest extends ReplayServerTest {
    /**
     * Set by show and read afterwards; the last test uses both fields.
     */
    private SessionReplay replay;
    private AndroidComposeView composeView;



    @Test
    public void aComposeViewIsCapturedFromItsLayoutNodesWithLabelsBoundsScrollModeAndDrawnImage() {
        // Placed at 10,20 with size 50x40, with an opaque red background and the layout id hdr,
        // which later appears as its data-view-class.
        LayoutNode header = node(10, 20, 50, 40, new LayoutIdElement("hdr"), new BackgroundElement(0xFFFF0000));
        // A scroll state of 40 is expected to show up as margin-top:-40 in the element's style.
        LayoutNode list = node(60, 0, 100, 100, new LayoutIdElement("list"), new ScrollingLayoutElement(new ScrollState(40), false, true));
        // The amp-block mode should turn this node into a placeholder and drop the child node
        // inner.
        LayoutNode blocked = node(0, 0, 30, 30, new LayoutIdElement("secret"), new ModeModifierElement("amp-block"));
        blocked.addChild(node(0, 0, 10, 10, new LayoutIdElement("inner")));
        list.addChild(blocked);
        JsonObject snapshot = show(MaskLevel.CONSERVATIVE, header, list);

        JsonObject hdr = element(snapshot, "hdr");
        assertTrue(style(hdr).startsWith("position:absolute;left:10px;top:20px;width:50px;height:40px;"));
        // The centre pixel of the drawn image; the colour ranges below leave room for changes from
        // image compression.
        int pixel = imagePixel(snapshot, hdr);
        assertEquals(255, Color.alpha(pixel));
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 230 && Color.green(pixel) < 30 && Color.blue(pixel) < 30);

        JsonObject scrolled = element(snapshot, "list");
        assertTrue(style(scrolled).startsWith("position:absolute;left:60px;top:0px;width:100px;height:100px;"));
        // The scroll offset appears as a negative top margin.
        assertTrue(style(scrolled).contains("margin-top:-40;margin-left:0;"));

        JsonObject secret = element(snapshot, "secret");
        assertEquals("amp-block", secret.getAsJsonObject("attributes").get("data-handler").getAsString());
        // A blocked node shows the image-not-supported placeholder instead of its drawing.
        assertTrue(style(secret).contains("image-not-supported.svg"));
        assertEquals(0, secret.getAsJsonArray("childNodes").size());
        // The blocked node's child appears nowhere in the snapshot, not just outside its parent.
        assertNull(find(snapshot, "inner"));
    }

    @Test
    public void drawNodesAreFoundDirectlyThroughDelegatesAndAsBackwardsCompatNodesOfKindFourOnly() {
        BackgroundNode background = new BackgroundNode(Color.RED);
        // A draw node is returned as itself.
        assertSame(background, DrawModifierResolver.findDrawModifierNode(background));
        BackgroundNode delegated = new BackgroundNode(Color.RED);
        // The lookup follows delegates through two levels of wrappers to the draw node.
        assertSame(delegated, DrawModifierResolver.findDrawModifierNode(new Wrapper(new Wrapper(delegated))));
        // A node without drawing gives null, whether it is wrapped or not.
        assertNull(DrawModifierResolver.findDrawModifierNode(new Wrapper(new ModeModifierElement.ModeNode())));
        assertNull(DrawModifierResolver.findDrawModifierNode(new ModeModifierElement.ModeNode()));

        BackwardsCompatNode drawing = new BackwardsCompatNode((DrawModifier) scope -> scope.drawRect(Color.RED));
        // A backwards-compatible node counts as a draw node only when it wraps a DrawModifier;
        // wrapping a layout id gives null.
        assertSame(drawing, DrawModifierResolver.findDrawModifierNode(drawing));
        assertNull(DrawModifierResolver.findDrawModifierNode(new BackwardsCompatNode(new LayoutIdElement("x"))));
    }

    @Test
    public void layerAlphaOfTheNodeAndItsAncestorsReachesTheDrawnPixels() {
        // Both the parent and the child have a layer alpha of 0.5, so the pixel should have alpha
        // 255 × 0.5 × 0.5 = 63.75, about 64; the check below allows ±3.
        LayoutNode faded = node(0, 0, 50, 50, new LayoutIdElement("faded"), new GraphicsLayerElement(0.5f, 0f, 0f));
        faded.addChild(node(0, 0, 50, 50, new LayoutIdElement("fill"), new GraphicsLayerElement(0.5f, 0f, 0f),
                new BackgroundElement(0xFF0000FF)));
        JsonObject snapshot = show(MaskLevel.LIGHT, faded);

        int pixel = imagePixel(snapshot, element(snapshot, "fill"));
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.alpha(pixel) - 64) <= 3);
        // The colour stays blue from the 0xFF0000FF background; only the alpha is reduced.
        assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 230 && Color.red(pixel) < 30);
    }

    @Test
    public void theRendererIsKeptWhileSizeAndModifiersStayAndRebuiltWhenEitherChanges() {
        LayoutNode fill = node(0, 0, 50, 50, new BackgroundElement(Color.RED));
        show(MaskLevel.LIGHT, fill);
        // Node ids index the snapshot cache, which holds the renderer that drew this node.
        int id = replay.viewCache.getNodeId(fill, null);
        Object first = replay.viewCache.snapshotCache.get(id);
        assertTrue(first instanceof CompositionImageRenderer);

        // A second capture with unchanged size and modifiers keeps the same renderer object.
        replay.captureSnapshot();
        assertSame(first, replay.viewCache.snapshotCache.get(id));

        // A new modifier list is enough to force a new renderer.
        fill.setModifiers(new BackgroundElement(Color.BLUE));
        replay.captureSnapshot();
        Object recoloured = replay.viewCache.snapshotCache.get(id);
        assertNotSame(first, recoloured);

        // Resizing to 60x50 forces another new renderer, and that renderer reports the new width.
        fill.place(0, 0, 60, 50);
        replay.captureSnapshot();
        Object resized = replay.viewCache.snapshotCache.get(id);
        assertNotSame(recoloured, resized);
        assertEquals(60, ((CompositionImageRenderer) resized).width);

        // Every capture registers the detach listener; the compose view holds only one.
        List<?> listeners = ReflectionHelpers.getField(ReflectionHelpers.getField(composeView, "mListenerInfo"), "mOnAttachStateChangeListeners");
        assertEquals(1, listeners.stream().filter(listener -> listener instanceof ViewAttachListener).count());
    }

    /** A node that hands its work to another node. */
    private static final class Wrapper extends DelegatingNode {
        Wrapper(Modifier.Node node) {
            // DrawModifierResolver has to follow this delegation to reach the wrapped node.
            delegate(node);
        }
    }

    /**
     * Returns a node that is placed and has modifiers but no parent; callers attach it with
     * addChild.
     */
    private static LayoutNode node(int x, int y, int width, int height, Modifier.Element... modifiers) {
        LayoutNode node = new LayoutNode();
        node.place(x, y, width, height);
        node.setModifiers(modifiers);
        return node;
    }

    /**
     * Starts the replay, then shows an activity whose content is a compose view of 200x100 with
     * these children under its root, and returns the stored full snapshot.
     */
    private JsonObject show(MaskLevel level, LayoutNode... children) {
        // Each call starts a new replay with the given mask level and a new log.
        replay = ReplayTestSupport.start(server, 1700000000000L, level, false, false,
                new ReplayTestSupport.Lines(LogDelegate.LogMode.DEBUG));
        ReplayTestSupport.show(activity -> {
            composeView = new AndroidComposeView(activity);
            LayoutNode root = composeView.getRoot();
            // The root is given the full 200x100 size of the compose view, so the child positions
            // are relative to that area.
            root.place(0, 0, 200, 100);
            for (LayoutNode child : children) {
                root.addChild(child);
            }
            FrameLayout content = new FrameLayout(activity);
            content.addView(composeView, new FrameLayout.LayoutParams(200, 100));
            return content;
        });
        // Waits until exactly one full snapshot, event type 2, is stored, and returns it.
        return ReplayTestSupport.awaitEvents(replay, e -> ReplayTestSupport.countType(e, 2) == 1).stream()
                .filter(e -> e.get("type").getAsInt() == 2).findFirst().orElseThrow();
    }

    private static String style(JsonObject element) {
        return element.getAsJsonObject("attributes").get("style").getAsString();
    }

    private static JsonObject element(JsonObject snapshot, String label) {
        // Fails with the label as its message when no element carries it.
        JsonObject found = find(snapshot, label);
        assertNotNull(label, found);
        return found;
    }

    /** The element whose data-view-class is the label, or null. */
    private static JsonObject find(JsonElement element, String label) {
        // Searches depth first through objects and arrays and returns the first match in entry
        // order.
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            JsonObject attributes = object.getAsJsonObject("attributes");
            // Many objects have no attributes, or have attributes without data-view-class, so both
            // checks come before the comparison.
            if (attributes != null && attributes.has("data-view-class") && attributes.get("data-view-class").getAsString().equals(label)) {
                return object;
            }
            for (var entry : object.entrySet()) {
                JsonObject found = find(entry.getValue(), label);
                if (found != null) {
                    return found;
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                JsonObject found = find(item, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The centre pixel of the element's image, decoded from its bg-<id> class in the snapshot's style. */
    private static int imagePixel(JsonObject snapshot, JsonObject element) {
        // The element's class names a style rule elsewhere in the snapshot whose background image
        // is a base64 WebP data URL.
        String imageClass = element.getAsJsonObject("attributes").get("class").getAsString();
        // Searches the whole snapshot's JSON text, because the rule is not stored under the
        // element itself.
        Matcher css = Pattern.compile("\\." + imageClass + " \\{ background-image: url\\(data:image/webp;base64,([^)]*)\\)")
                .matcher(snapshot.toString());
        assertTrue(css.find());
        byte[] webp = Base64.decode(css.group(1), Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(webp, 0, webp.length);
        // Reads the centre pixel, away from the image edges.
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }
}
