/*
 * Turns one wrapped Android view into a ViewNode and decides which of its children still need
 * visiting. mapHierarchyNode registers a WebView snapshot, builds the node with geometry,
 * transform, mask mode and block flag, links it under its parent, then returns the node paired
 * with the children to traverse. Blocked nodes, unmasked WebViews and views that are not groups
 * return no children. Invisible views are logged and yield EmptyPairHolder.EMPTY_PAIR. Node ids
 * come from the shared ViewCache, and mask modes pass down from parent to child.
 */
package app.replay;

import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import kotlin.Pair;
import androidx.core.view.ViewGroupKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class ViewHierarchyMapper {
    public final CompositeLogger logger;
    public final ModifierHashCache nodeCache;
    public final ViewCache viewCache;
    public final SessionRegistry webViewManager;

    public ViewHierarchyMapper(CompositeLogger compositeLogger, ViewCache viewCache, SessionRegistry sessionRegistry, ModifierHashCache modifierHashCache) {
        Intrinsics.checkNotNullParameter(compositeLogger, "logger");
        Intrinsics.checkNotNullParameter(viewCache, "viewCache");
        Intrinsics.checkNotNullParameter(sessionRegistry, "webViewManager");
        Intrinsics.checkNotNullParameter(modifierHashCache, "nodeCache");
        this.logger = compositeLogger;
        this.viewCache = viewCache;
        this.webViewManager = sessionRegistry;
        this.nodeCache = modifierHashCache;
    }

    public final Pair mapHierarchyNode(ViewWrapper hierarchyNode) {
        Intrinsics.checkNotNullParameter(hierarchyNode, "hierarchyNode");
        View view = hierarchyNode.view;
        // WebViews are registered by node id before the visibility check, so a hidden WebView
        // still gets a snapshot entry, and containsKey stops an existing entry from being
        // recreated.
        if (view instanceof WebView) {
            SessionRegistry sessionRegistry = this.webViewManager;
            ViewCache viewCache = this.viewCache;
            WebView webView = (WebView) view;
            int nodeId = viewCache.getNodeId(view, new ViewAttachHandler(view, this));
            sessionRegistry.getClass();
            Intrinsics.checkNotNullParameter(webView, "webView");
            if (!sessionRegistry.webViewSnapshots.containsKey(Integer.valueOf(nodeId))) {
                sessionRegistry.webViewSnapshots.put(Integer.valueOf(nodeId), sessionRegistry.createWebViewSnapshot(webView, nodeId));
            }
        }
        if (ViewUtils.isVisibleForCapture(hierarchyNode.view)) {
            View view2 = hierarchyNode.view;
            ViewNode parentNode = hierarchyNode.parent;
            int[] location = new int[2];
            Intrinsics.checkNotNullParameter(view2, "<this>");
            // The screen location is fetched only when the parent is not a View, that is, for a
            // root. Nested views keep location at 0,0, so their coordinates stay relative to their
            // parent.
            if (!(view2.getParent() instanceof View)) {
                view2.getLocationOnScreen(location);
            }
            float density = view2.getContext().getResources().getDisplayMetrics().density;
            int nodeId2 = this.viewCache.getNodeId(view2, new ViewAttachHandler(view2, this));
            String parentMode = parentNode != null ? parentNode.getMaskMode() : null;
            Intrinsics.checkNotNullParameter(view2, "<this>");
            // hasTag ignores case, so a tag of "AMP-MASK" also counts, and amp-mask is checked
            // before amp-unmask.
            String tagMask = ViewUtils.hasTag(view2, "amp-mask") ? "amp-mask" : null;
            Intrinsics.checkNotNullParameter(view2, "<this>");
            // Under an amp-unmask parent, an untagged view inherits amp-unmask but a view tagged
            // amp-mask becomes amp-mask. With no parent mode, an untagged view gets null.
            if (tagMask == null) {
                tagMask = ViewUtils.hasTag(view2, "amp-unmask") ? "amp-unmask" : null;
            }
            // A masked parent forces masking; otherwise the view's own tag wins over the inherited value
            String mask = Intrinsics.areEqual(parentMode, "amp-mask") ? "amp-mask" : tagMask != null ? tagMask : parentMode;
            ViewNode viewNode;
            // A WebView becomes an "iframe" node whose left, top, width and height are divided by
            // density and truncated, so a 301px width at density 3.0 gives 100. Its scroll is
            // passed as 0 and the density is handed to the node.
            if (view2 instanceof WebView) {
                String name = view2.getClass().getName();
                Intrinsics.checkNotNullParameter(view2, "<this>");
                boolean hasTag = ViewUtils.hasTag(view2, "amp-block");
                WebView webView2 = (WebView) view2;
                viewNode = new ViewNode(nodeId2, name, null, hasTag, "iframe", (int) (webView2.getLeft() / density), (int) (webView2.getTop() / density), webView2.getZ(), (int) (webView2.getWidth() / density), (int) (webView2.getHeight() / density), 0, 0, new Matrix(webView2.getMatrix()), mask, null, false, Float.valueOf(density), webView2.getAlpha(), 0.0f, 477609996);
            } else {
                // Other views become "div" nodes in raw pixels, offset by the screen location when
                // they are a root. They carry their scroll offsets, clipChildren for ViewGroups,
                // and a copy of the matrix, so later transforms leave the node unchanged.
                String name2 = view2.getClass().getName();
                Intrinsics.checkNotNullParameter(view2, "<this>");
                viewNode = new ViewNode(nodeId2, name2, null, ViewUtils.hasTag(view2, "amp-block"), "div", view2.getLeft() + location[0], view2.getTop() + location[1], view2.getZ(), view2.getWidth(), view2.getHeight(), view2.getScrollX(), view2.getScrollY(), new Matrix(view2.getMatrix()), mask, null, view2 instanceof ViewGroup ? ((ViewGroup) view2).getClipChildren() : false, null, view2.getAlpha(), 0.0f, 494387212);
            }
            // The child is linked before the block check, so blocked views still appear in their
            // parent's child list.
            if (parentNode != null) {
                parentNode.addChild(viewNode);
            }
            // A blocked node is returned with no children to traverse.
            if (viewNode.isBlocked()) {
                return new Pair<>(viewNode, CollectionsKt.emptyList());
            }
            // An unmasked WebView is handed to markUnmasked with its node id and, like a blocked
            // node, returns no children.
            if (hierarchyNode.view instanceof WebView && Intrinsics.areEqual(viewNode.getMaskMode(), "amp-unmask")) {
                this.webViewManager.markUnmasked((WebView) hierarchyNode.view, viewNode.getNodeId());
                return new Pair<>(viewNode, CollectionsKt.emptyList());
            }
            View view4 = hierarchyNode.view;
            if (view4 instanceof ViewGroup) {
                Drawable background = ((ViewGroup) view4).getBackground();
                // Only a ColorDrawable counts as solid, so a null, gradient or image background
                // leaves backgroundColor null.
                ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
                Integer backgroundColor = colorDrawable != null ? Integer.valueOf(colorDrawable.getColor()) : null;
                // Without a solid color background the view gets a snapshot. A ColorDrawable color
                // is passed to setBackgroundColor instead, and no snapshot is taken.
                if (backgroundColor == null) {
                    viewNode.getTransientProps().bitmapRendering = this.viewCache.getSnapshot(view4, viewNode.getNodeId(), viewNode.getMaskMode());
                } else {
                    viewNode.setBackgroundColor(backgroundColor);
                }
                // Children are mapped lazily through ComposeViewAttachFunction with this node as
                // parent, nulls are dropped, and the sequence is turned into a list before it is
                // returned.
                return TuplesKt.to(viewNode, SequencesKt.toList(SequencesKt.mapNotNull(ViewGroupKt.getChildren((ViewGroup) hierarchyNode.view), new ComposeViewAttachFunction(viewNode, this))));
            }
            // A view that is not a group is always snapshotted and returns no children, which ends
            // this branch.
            viewNode.getTransientProps().bitmapRendering = this.viewCache.getSnapshot(view4, viewNode.getNodeId(), viewNode.getMaskMode());
            return TuplesKt.to(viewNode, CollectionsKt.emptyList());
        }
        // An invisible view only logs a debug message, and nothing is added under its parent.
        this.logger.debug(new ViewNotVisibleMessage(hierarchyNode));
        return EmptyPairHolder.EMPTY_PAIR;
    }
}
