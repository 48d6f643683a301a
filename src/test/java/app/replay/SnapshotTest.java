/*
 * Renders a fixed screen with Robolectric's native graphics and checks the full snapshot the
 * replay stores for it at each mask level. capture starts a session, launches ScreenActivity and
 * parses the second stored event into a Snapshot. Snapshot indexes nodes by view class and decodes
 * each node's background image, and maskPixels counts pixels near the mask colour in those images.
 * The last test calls ViewCache.getSnapshot directly from a table to check the masking rule for
 * each level, view type and tag, with no session.
 */
package app.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amplitude.android.sessionreplay.SessionReplay;
import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.amplitude.android.sessionreplay.config.PrivacyConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.LogDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode draws real pixels, and the checks on decoded images depend on them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnapshotTest extends ReplayServerTest {
    /**
     * A red FrameLayout with a TextView, a password EditText, a blue ImageView, a blocked view and an
     * unmasked CheckedTextView.
     */
    public static class ScreenActivity extends Activity {
        @Override
        protected void onCreate(Bundle state) {
            // The theme is set before super.onCreate so that the views built below take it.
            setTheme(android.R.style.Theme_Material_Light_NoActionBar);
            super.onCreate(state);
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.RED);
            TextView text = new TextView(this);
            text.setText("hello world");
            text.setTextSize(30);
            // The top margins 0, 70, 140, 230 and 290 stack the children without overlap: the
            // TextView ends at 60, the EditText at 130, the ImageView at 220 and the blocked view
            // at 280.
            root.addView(text, box(0, 200, 60));
            EditText password = new EditText(this);
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            password.setText("secret");
            root.addView(password, box(70, 200, 60));
            ImageView image = new ImageView(this);
            Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            blue.eraseColor(Color.BLUE);
            image.setImageBitmap(blue);
            // Half alpha on the view is expected back as opacity:0.5 in the node's style, not in
            // the image's pixels.
            image.setAlpha(0.5f);
            root.addView(image, box(140, 80, 80));
            View blocked = new View(this);
            // The first test expects this tag to give a bordered node with no children.
            blocked.setTag("amp-block");
            root.addView(blocked, box(230, 50, 50));
            CheckedTextView unmasked = new CheckedTextView(this);
            unmasked.setText("ok");
            // Under CONSERVATIVE the tag is expected to keep this view's text unmasked.
            unmasked.setTag("amp-unmask");
            root.addView(unmasked, box(290, 200, 60));
            setContentView(root);
        }

        /**
         * Builds layout params of a fixed pixel size, placed by top margin only, so every child's
         * left edge stays at 0.
         */
        private static FrameLayout.LayoutParams box(int top, int width, int height) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.topMargin = top;
            return params;
        }
    }




    /** The node attributes of the full snapshot by view class, and the images by CSS class. */
    private static final class Snapshot {
        /**
         * A later node of the same view class replaces an earlier one, so lookups are unambiguous
         * only because each class occurs once on the screen.
         */
        final Map<String, JsonObject> nodes = new HashMap<>();
        /**
         * Maps a bg- CSS class name to the base64 WebP data taken from a style sheet rule.
         */
        final Map<String, String> images = new HashMap<>();

        Snapshot(JsonObject event) {
            collect(event.getAsJsonObject("data").getAsJsonObject("node"));
        }

        /**
         * Walks the node tree depth first, recording nodes that have a data-view-class attribute
         * and reading bg- rules from any _cssText attribute.
         */
        private void collect(JsonObject node) {
            JsonObject attributes = node.getAsJsonObject("attributes");
            if (attributes != null && attributes.has("data-view-class")) {
                nodes.put(attributes.get("data-view-class").getAsString(), node);
            }
            if (attributes != null && attributes.has("_cssText")) {
                // Group 1 is the class name after the dot, and group 2 is the base64 text up to
                // the closing parenthesis of url(...).
                Matcher m = Pattern.compile("\\.(bg-\\w+) \\{ background-image: url\\(data:image/webp;base64,([^)]*)\\)").matcher(attributes.get("_cssText").getAsString());
                while (m.find()) {
                    images.put(m.group(1), m.group(2));
                }
            }
            if (node.has("childNodes")) {
                for (JsonElement child : node.getAsJsonArray("childNodes")) {
                    collect(child.getAsJsonObject());
                }
            }
        }

        /**
         * Throws NullPointerException if no node of that class was captured.
         */
        String style(String viewClass) {
            return nodes.get(viewClass).getAsJsonObject("attributes").get("style").getAsString();
        }

        /**
         * The node's class attribute must equal a bg- name found in a _cssText rule, and the bytes
         * must start with the RIFF header of WebP files before they are decoded.
         */
        Bitmap image(String viewClass) {
            String css = nodes.get(viewClass).getAsJsonObject("attributes").get("class").getAsString();
            byte[] webp = Base64.decode(images.get(css), Base64.DEFAULT);
            assertEquals("RIFF", new String(webp, 0, 4));
            return BitmapFactory.decodeByteArray(webp, 0, webp.length);
        }
    }

    /**
     * Each call starts its own session with the given mask level and the fixed session id.
     */
    private Snapshot capture(MaskLevel level) {
        SessionReplay replay = ReplayTestSupport.start(server, 1700000000000L, level, false, false,
                new ReplayTestSupport.Lines(LogDelegate.LogMode.INFO));
        // setup() runs the activity through create, start and resume, after which its view gets
        // recorded.
        Robolectric.buildActivity(ScreenActivity.class).setup();
        List<JsonObject> events = ReplayTestSupport.awaitEvents(replay, e -> ReplayTestSupport.countType(e, 2) == 1);
        // The stored events begin with the meta event, and index 1 is the single full snapshot
        // that was waited for.
        assertEquals(4, events.get(0).get("type").getAsInt());
        return new Snapshot(events.get(1));
    }

    /** Pixels of the mask colour: masked text and images are drawn as blocks of it. */
    private static int maskPixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts when it is nearly opaque (alpha above 200) and each of red, green
                // and blue is within 11 of 0x9E, so the red background and pure blue image pixels
                // never match.
                if (Color.alpha(p) > 200 && Math.abs(Color.red(p) - 0x9E) < 12 && Math.abs(Color.green(p) - 0x9E) < 12 && Math.abs(Color.blue(p) - 0x9E) < 12) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void theScreenIsStoredAsMetaAndFullSnapshotEvents() {
        Snapshot snapshot = capture(MaskLevel.LIGHT);

        String frame = snapshot.style("android.widget.FrameLayout");
        assertTrue(frame, frame.contains("background-color:#FF0000;"));
        String text = snapshot.style("android.widget.TextView");
        // box(0, 200, 60) gives exactly this start of the style.
        assertTrue(text, text.startsWith("position:absolute;left:0px;top:0px;width:200px;height:60px;"));
        // Under LIGHT plain text is drawn as is, so no pixel of its image has the mask colour.
        assertEquals(0, maskPixels(snapshot.image("android.widget.TextView")));
        assertTrue(snapshot.style("android.widget.EditText").contains("top:70px;width:200px;height:60px;"));
        String image = snapshot.style("android.widget.ImageView");
        assertTrue(image, image.contains("width:80px;height:80px;") && image.contains("opacity:0.5;"));
        Bitmap pixels = snapshot.image("android.widget.ImageView");
        // The centre pixel must stay strongly blue with little red, so the image is neither masked
        // nor mixed with the red background behind it.
        int center = pixels.getPixel(pixels.getWidth() / 2, pixels.getHeight() / 2);
        assertTrue(Integer.toHexString(center), Color.blue(center) > 200 && Color.red(center) < 60);

        // The only plain View on the screen is the one tagged amp-block.
        JsonObject blocked = snapshot.nodes.get("android.view.View");
        assertTrue(blocked.getAsJsonObject("attributes").get("style").getAsString().contains("border-color:red;"));
        // The blocked view's content is left out, and its node carries no child nodes.
        assertEquals(0, blocked.getAsJsonArray("childNodes").size());
    }

    @Test
    public void theMediumLevelMasksTextInputs() {
        Snapshot snapshot = capture(MaskLevel.MEDIUM);
        // MEDIUM adds masking of editable text, while the non-editable TextView stays clear.
        assertTrue(maskPixels(snapshot.image("android.widget.EditText")) > 0);
        assertEquals(0, maskPixels(snapshot.image("android.widget.TextView")));
    }

    @Test
    public void theConservativeLevelMasksTextUnlessTaggedUnmasked() {
        Snapshot snapshot = capture(MaskLevel.CONSERVATIVE);
        // CONSERVATIVE masks the plain TextView, while the amp-unmask tag lets the CheckedTextView
        // through.
        assertTrue(maskPixels(snapshot.image("android.widget.TextView")) > 0);
        assertEquals(0, maskPixels(snapshot.image("android.widget.CheckedTextView")));
    }

    @Test
    public void maskingRules() {
        // A bare resumed activity only supplies a context for the views, and no session is
        // started.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText password = new EditText(activity);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EditText plain = new EditText(activity);
        plain.setInputType(InputType.TYPE_CLASS_TEXT);
        TextView text = new TextView(activity);
        for (View view : new View[]{password, plain, text}) {
            view.layout(0, 0, 100, 40);
        }
        CompositeLogger logger = new CompositeLogger(null);

        // The rows cover each level in rising strictness, both tags overriding the level in either
        // direction, and a null level, which leaves even the password field unmasked.
        Object[][] cases = {
                // level, view, tag, masked
                {MaskLevel.LIGHT, password, null, true},
                {MaskLevel.LIGHT, plain, null, false},
                {MaskLevel.MEDIUM, plain, null, true},
                {MaskLevel.MEDIUM, text, null, false},
                {MaskLevel.CONSERVATIVE, text, null, true},
                {MaskLevel.CONSERVATIVE, text, "amp-unmask", false},
                {MaskLevel.LIGHT, text, "amp-mask", true},
                {null, password, null, false},
        };
        // A fresh ViewCache per row keeps the rows independent of each other.
        for (Object[] c : cases) {
            ViewCache cache = new ViewCache(new PrivacyConfig((MaskLevel) c[0]), logger);
            ViewSnapshot snapshot = cache.getSnapshot((View) c[1], 11, (String) c[2]);
            // The message names the level, view class and tag, for example "MEDIUM EditText null",
            // so a failing row can be identified.
            assertEquals(c[0] + " " + c[1].getClass().getSimpleName() + " " + c[2], c[3], snapshot.masked);
        }
    }
}
