/*
 * Converts a tree of captured ViewNode objects into ElementNode objects whose attributes describe
 * each view as an absolutely positioned HTML element with inline CSS. buildElement recurses over
 * the children first, then asks buildAttributes for the node's id, style, class and data
 * attributes. Images found on nodes are decoded, given a bg-id class and appended to the caller's
 * imageContent list. buildImageStyle turns such an image into a CSS class rule with a base64 webp
 * background, and styleOf and styleMapToCss build the CSS text for all of these.
 */
package app.replay;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;

public final class HtmlNodeBuilder {
    /**
     * Inline styles appended to blocked nodes: a grey background with a centered fixed icon and a
     * dotted red 2px border.
     */
    public static final Map placeholderStyles;

    static {
        placeholderStyles = MapsKt.mapOf(new Pair[]{TuplesKt.to("background-color", "#DEDFE2"), TuplesKt.to("background-image", "url(https://static.amplitude.com/onenav/static/img/image-not-supported.svg)"), TuplesKt.to("background-size", "clamp(64px, 20%, 80%)"), TuplesKt.to("background-repeat", "no-repeat"), TuplesKt.to("background-position", "center"), TuplesKt.to("border", "dotted"), TuplesKt.to("border-width", "2px"), TuplesKt.to("border-color", "red")});
    }

    /**
     * Appends key, colon, value, suffix and a semicolon for each entry in the map's iteration
     * order, skipping null values; for example, {left=4, top=null} with suffix px gives left:4px;
     * and an empty map gives an empty string.
     */
    public static String styleMapToCss(Map map, String suffix) {
        Iterator it = map.keySet().iterator();
        String css = "";
        while (it.hasNext()) {
            String key = (String)it.next();

            Object value = map.get(key);
            if (value != null) {
                css = css + key + ":" + value + suffix + ";";
            }
        }
        return css;
    }

    public static String buildImageStyle(EncodedImage encodedImage, String identifier) {
        Intrinsics.checkNotNullParameter(encodedImage, "encodedImage");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        // The data field is used as the base64 payload of the data URI built below.
        String mediaType = encodedImage.data;
        // The rule body always starts with these five declarations followed by a space.
        String rules = HtmlNodeBuilder.styleOf(TuplesKt.to("display", "flex"), TuplesKt.to("align-items", "stretch"), TuplesKt.to("justify-content", "center"), TuplesKt.to("background-size", "contain"), TuplesKt.to("background-repeat", "none")) + " ";

        ArrayList placeholderRules = new ArrayList();
        // A light blue background rule is appended only when the data equals this fixed icon
        // address.
        if (Intrinsics.areEqual(mediaType, "https://static.amplitude.com/onenav/static/img/image-icon.svg")) {
            placeholderRules.add(HtmlNodeBuilder.styleOf(TuplesKt.to("background", "#ebf5ff")));
        }
        rules += CollectionsKt.joinToString(placeholderRules, "\n", "", "", -1, "...", null);
        // For identifier bg-7 the result has the form .bg-7 { background-image:
        // url(data:image/webp;base64,...); display:flex;...; } with any extra rule placed before
        // the closing brace.
        return "." + identifier + " { background-image: url(data:image/webp;base64," + mediaType + "); " + rules + "}";

    }

    public static String styleOf(Pair... entries) {
        int empty;
        // With no pairs the result is an empty string.
        if (entries.length == 0) {
            empty = 1;
        }
        else {
            empty = 0;
        }

        // The LinkedHashMap keeps the argument order; a repeated key keeps its first position and
        // takes its last value.
        return empty != 0 ? "" : HtmlNodeBuilder.styleMapToCss(MapsKt.toMap(entries, new LinkedHashMap()), "");
    }

    public static Map buildAttributes(ViewNode mobileNode, ArrayList imageContent) {
        Intrinsics.checkNotNullParameter(mobileNode, "mobileNode");
        Intrinsics.checkNotNullParameter(imageContent, "imageContent");
        ArrayList imageClasses = new ArrayList();

        Integer bgColor = mobileNode.getBackgroundColor();
        // A null background color stays null here and is dropped when the map is written out as
        // CSS.
        Map nodeStyle = MapsKt.mutableMapOf(TuplesKt.to("background-color", bgColor != null ? ColorUtils.toHexString(bgColor) : null), TuplesKt.to("opacity", mobileNode.getAlpha()));

        boolean hasScroll = false;
        // Scroll is shown by shifting content with negative margins: scrollY 120 gives margin-top
        // -120, written without a unit because nodeStyle is written with no suffix.
        if (!(mobileNode.getScrollX() == 0 && mobileNode.getScrollY() == 0)) {
            hasScroll = true;
            nodeStyle.put("margin-top", String.valueOf(-mobileNode.getScrollY()));
            nodeStyle.put("margin-left", String.valueOf(-mobileNode.getScrollX()));
        }

        if (mobileNode.getZoom() != null) {
            nodeStyle.put("zoom", String.valueOf(mobileNode.getZoom()));
        }

        // Clipping nodes clip their content. When scrolled, a clip-path rectangle starts at the
        // scroll offset; otherwise overflow is clipped.
        if (mobileNode.getClipChildren()) {
            if (hasScroll) {
                // The rectangle uses the layout width but the node's height, all in px; for
                // example, xywh(0px 120px 300px 500px).
                nodeStyle.put("clip-path", "xywh(" + mobileNode.getScrollX() + "px " + mobileNode.getScrollY() + "px " + mobileNode.getLayoutWidth() + "px " + mobileNode.getHeight() + "px)");
            } else {
                nodeStyle.put("overflow", "clip");
            }
        }

        Map borderRadius = MapsKt.mutableMapOf(TuplesKt.to("border-top-left-radius", null), TuplesKt.to("border-top-right-radius", null), TuplesKt.to("border-bottom-right-radius", null), TuplesKt.to("border-bottom-left-radius", null));

        // Base box: absolute position and size in px, with the width from the node's width and the
        // height from its layout height.
        String style = HtmlNodeBuilder.styleOf(
                TuplesKt.to("position", "absolute"),
                TuplesKt.to("left", mobileNode.getX() + "px"),
                TuplesKt.to("top", mobileNode.getY() + "px"),
                TuplesKt.to("width", mobileNode.getWidth() + "px"),
                TuplesKt.to("height", mobileNode.getLayoutHeight() + "px")
        );
        // z-index is set only for a nonzero depth, so depth 0 elements keep document stacking
        // order.
        if (mobileNode.getDepth() != 0.0f) {
            Pair zIndex = TuplesKt.to("z-index", mobileNode.getDepth());
            nodeStyle.put(zIndex.getFirst(), zIndex.getSecond());
        }

        Map transformStyles = new LinkedHashMap();
        Matrix matrix = mobileNode.getTransform();
        // A missing or identity transform adds nothing.
        if (matrix != null && !matrix.isIdentity()) {
            float[] mVals = new float[9];
            matrix.getValues(mVals);
            // Android's matrix entries map onto CSS matrix(a, b, c, d, e, f) as scale X, skew Y,
            // skew X, scale Y, then translation X and Y.
            float a = mVals[Matrix.MSCALE_X];
            float b = mVals[Matrix.MSKEW_Y];
            float c = mVals[Matrix.MSKEW_X];
            float d = mVals[Matrix.MSCALE_Y];
            float e = mVals[Matrix.MTRANS_X];
            float f = mVals[Matrix.MTRANS_Y];
            Pair transform = TuplesKt.to("transform", "matrix(" + a + ", " + b + ", " + c + ", " + d + ", " + e + ", " + f + ")");
            transformStyles.put(transform.getFirst(), transform.getSecond());
            // Origin 0 0 makes the browser apply the matrix about the element's top-left corner
            // instead of the CSS default center.
            transform = TuplesKt.to("transform-origin", "0 0");
            transformStyles.put(transform.getFirst(), transform.getSecond());
        }

        String imageSource = mobileNode.getInput();

        if (imageSource != null) {
            // Each image gets a class bg-id and an entry in the caller's imageContent list, and
            // its background is stretched to fill the box.
            EncodedImage encoded = ImageDecoder.decode(imageSource);
            String bgTag = "bg-" + encoded.id;
            imageClasses.add(bgTag);
            ImageEntry image = new ImageEntry(encoded, bgTag);
            imageContent.add(image);

            Pair imageStyle = TuplesKt.to("background-repeat", "no-repeat");
            transformStyles.put(imageStyle.getFirst(), imageStyle.getSecond());

            imageStyle = TuplesKt.to("background-position", "center");
            transformStyles.put(imageStyle.getFirst(), imageStyle.getSecond());

            imageStyle = TuplesKt.to("background-size", "100% 100%");
            transformStyles.put(imageStyle.getFirst(), imageStyle.getSecond());

        }

        // The inline style is assembled as base box, transform and image, border radius, node
        // style, then placeholder; later declarations win, so a blocked node's placeholder
        // background overrides its own color.
        style += HtmlNodeBuilder.styleMapToCss(transformStyles, "");
        style += HtmlNodeBuilder.styleMapToCss(borderRadius, "px");

        style += HtmlNodeBuilder.styleMapToCss(nodeStyle, "");

        if (mobileNode.isBlocked()) {
            style += HtmlNodeBuilder.styleMapToCss(HtmlNodeBuilder.placeholderStyles, "");
        }

        // The node id is written as both id and mobile-id.
        Pair idPair = TuplesKt.to("id", mobileNode.getNodeId());
        Pair stylePair = TuplesKt.to("style", style);
        Pair viewClassPair = TuplesKt.to("data-view-class", mobileNode.getViewClassName());
        Pair mobileIdPair = TuplesKt.to("mobile-id", mobileNode.getNodeId());
        Regex dotTransformer = Patterns.dotPattern;
        String dotPattern = Patterns.delimiter;
        String resourceName = mobileNode.getViewName();

        // Dots, colons and slashes in the view name are each replaced with the delimiter, and a
        // null view name leaves the attribute null.
        if (resourceName != null) {
            resourceName = dotTransformer.replace(resourceName, dotPattern);
            if (resourceName != null) {
                resourceName = Patterns.colonPattern.replace(resourceName, dotPattern);
                if (resourceName != null) {
                    resourceName = Patterns.slashPattern.replace(resourceName, dotPattern);
                } else {
                    resourceName = null;
                }
            } else {
                resourceName = null;
            }
        } else {
            resourceName = null;
        }
        Map attribs = MapsKt.mutableMapOf(idPair, stylePair, viewClassPair, mobileIdPair, TuplesKt.to("data-resource-name", resourceName));

        // iframes get a same-origin sandbox and no scrolling; MapsKt.plus returns a new map each
        // time.
        if (Intrinsics.areEqual(mobileNode.getTagName(), "iframe")) {

            attribs = MapsKt.plus(MapsKt.plus(attribs, TuplesKt.to("sandbox", "allow-same-origin")), TuplesKt.to("scrolling", "no"));

        }

        // The class attribute appears only when the node has an image, with class names joined by
        // spaces.
        if (!imageClasses.isEmpty()) {
            attribs = MapsKt.plus(attribs, TuplesKt.to("class", CollectionsKt.joinToString(imageClasses, " ", "", "", -1, "...", null)));

        }

        // A non-null mask mode is exposed as data-handler.
        String handler = mobileNode.getMaskMode();
        if (handler != null) {
            attribs = MapsKt.plus(attribs, TuplesKt.to("data-handler", handler));
        }

        return attribs;
    }

    /**
     * Children are built before this node's attributes, so imageContent receives images in
     * post-order: every descendant's image precedes its ancestor's.
     */
    public static ElementNode buildElement(ViewNode mobileNode, ArrayList imageContent) {
        Intrinsics.checkNotNullParameter(mobileNode, "mobileNode");
        Intrinsics.checkNotNullParameter(imageContent, "imageContent");
        ArrayList children = new ArrayList();

        if (!mobileNode.getChildNodes().isEmpty()) {
            Iterator it = mobileNode.getChildNodes().iterator();
            while (it.hasNext()) {
                ViewNode current = (ViewNode)it.next();
                ElementNode node = HtmlNodeBuilder.buildElement(current, imageContent);
                children.add(node);
            }
        }

        Map attributes = HtmlNodeBuilder.buildAttributes(mobileNode, imageContent);
        String tagName = mobileNode.getTagName();
        // Mask 112 sets neither bit 4 nor bit 8, so the built attributes and children are kept and
        // the three flags are null.
        return new ElementNode(mobileNode.getId(), tagName, attributes, children, 112);
    }
}
