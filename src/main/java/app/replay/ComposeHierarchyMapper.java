/*
 * Builds one replay tree node per call from a work queue of hierarchy entries, then queues that
 * node's children, so repeated calls walk the UI breadth-first until the deque is empty. Android
 * View entries go to a lazily created view mapper. Compose layout entries are handled inline:
 * their modifiers supply bounds, scroll, alpha, label and mask mode. A two-level cache of modifier
 * hash codes detects when a layout's modifiers changed. Layouts with draw modifiers get a bitmap
 * renderer, which is reused from a snapshot cache only while the size and hashes stay the same.
 */
package app.replay;

import android.view.View;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.GraphicsLayerScopeKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.LayoutInfo;
import androidx.compose.ui.layout.ModifierInfo;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.InteroperableComposeUiNode;
import androidx.compose.ui.platform.InspectableValue;
import androidx.compose.ui.platform.ValueElement;

import com.amplitude.android.sessionreplay.config.MaskLevel;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.sequences.Sequence;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.ArrayDeque;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.sequences.SequencesKt;
import logging.LogDelegate;

/**
 * Each call consumes exactly one entry from the front of the deque and appends zero or more
 * entries to the back; the caller owns the deque and the loop.
 */
public final class ComposeHierarchyMapper {

    public final CompositeLogger logger;

    public final ViewCache viewCache;
    public final SessionRegistry webViewManager;
    public final Lazy nodeCache;
    /**
     * Built from HookInfoFactory on first use and cast to ViewHierarchyMapper when a ViewWrapper
     * entry is met.
     */
    public final Lazy viewHierarchyMapper;
    /**
     * Built on first use and cast to DrawModifierResolver; the Compose branch uses that resolver's
     * viewCache, nodeCache and logger rather than this class's own fields.
     */
    public final Lazy composeNodeMapper;

    public ComposeHierarchyMapper(CompositeLogger logger, ViewCache viewCache, SessionRegistry webViewManager) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(viewCache, "viewCache");
        Intrinsics.checkNotNullParameter(webViewManager, "webViewManager");
        this.logger = logger;
        this.viewCache = viewCache;
        this.webViewManager = webViewManager;
        this.nodeCache = LazyKt.lazy(NodeCacheFactory.INSTANCE);
        this.viewHierarchyMapper = LazyKt.lazy(new HookInfoFactory(this));
        this.composeNodeMapper = LazyKt.lazy(new ComposeNodeInfoProvider(this));
    }

    /**
     * Removes the first entry, maps it to a (node, children) pair, appends the children to the
     * deque and returns the node. An empty deque makes removeFirst throw NoSuchElementException.
     */
    public final ViewNode buildNode(ArrayDeque hierarchy) {
        Pair pairMapHierarchyNode;
        LayoutNodeSupplier hierarchyNode = (LayoutNodeSupplier) hierarchy.removeFirst();
        if (hierarchyNode instanceof ViewWrapper) {
            pairMapHierarchyNode = ((ViewHierarchyMapper) this.viewHierarchyMapper.getValue()).mapHierarchyNode((ViewWrapper) hierarchyNode);
        } else {
            // Any entry other than a ViewWrapper or a LayoutNodeRef throws.
            if (!(hierarchyNode instanceof LayoutNodeRef)) {
                throw new NoWhenBranchMatchedException();
            }
            DrawModifierResolver nodeMapper = (DrawModifierResolver) this.composeNodeMapper.getValue();
            LayoutNodeRef layoutInfoRef = (LayoutNodeRef) hierarchyNode;
            nodeMapper.getClass();
            Intrinsics.checkNotNullParameter(layoutInfoRef, "hierarchyNode");
            LayoutInfo layoutInfo = layoutInfoRef.layoutNode;
            Intrinsics.checkNotNullParameter(layoutInfo, "<this>");
            // Layouts that are detached, unplaced, or zero or negative in either dimension are not
            // turned into a new node; the method falls back to EmptyPairHolder.EMPTY_PAIR.
            if (!layoutInfo.isAttached() || !layoutInfo.isPlaced() || layoutInfo.getWidth() <= 0 || layoutInfo.getHeight() <= 0) {
                pairMapHierarchyNode = EmptyPairHolder.EMPTY_PAIR;
            } else {
                // This id keys both the modifier hash cache and the renderer snapshot cache, so it
                // must stay the same for a layout across captures for either cache to hit.
                int nodeId = nodeMapper.viewCache.getNodeId(layoutInfo, null);
                // The parent node carried by the entry; it is null for an entry without a parent,
                // and then content alpha and mask mode start from defaults.
                ViewNode viewNode = layoutInfoRef.node;
                List<ModifierInfo> modifierInfo = layoutInfo.getModifierInfo();
                // Bounds of the layout's own coordinates; the first modifier's coordinates, when
                // present, give the outer box that includes padding-like modifiers.
                Rect rectBoundsInParent = LayoutCoordinatesKt.boundsInParent(layoutInfo.getCoordinates());
                ModifierInfo firstModifierInfo = (ModifierInfo) CollectionsKt.firstOrNull(modifierInfo);
                LayoutCoordinates firstCoordinates;
                Rect rectBoundsInParent2;
                // Any missing link (no modifiers, no coordinates, no bounds) falls back to the
                // layout's own bounds, so both rectangles are always set.
                if (firstModifierInfo == null || (firstCoordinates = firstModifierInfo.getCoordinates()) == null
                        || (rectBoundsInParent2 = LayoutCoordinatesKt.boundsInParent(firstCoordinates)) == null) {
                    rectBoundsInParent2 = rectBoundsInParent;
                }
                // Offset of the inner layout inside its outer modifier box, handed down to
                // children. Example: layout top-left at (18,10) and first modifier at (10,10)
                // gives (8,0).
                long childOffset = Offset.minus_MK_Hz9U(rectBoundsInParent.getTopLeft_F1C5BW0(), rectBoundsInParent2.getTopLeft_F1C5BW0());
                // With modifiers, the outer box is used; the whole rectangle is then shifted by
                // the offset the parent passed in, placing it in the parent's frame.
                Rect bounds = (!modifierInfo.isEmpty() ? rectBoundsInParent2 : rectBoundsInParent).translate_k_4lQ0M(layoutInfoRef.offset);
                // Starts from the parent's content alpha and is multiplied by each graphics layer
                // alpha below. Example: parent 0.5 and one layer with alpha 0.4 gives 0.2.
                float contentAlpha = viewNode != null ? viewNode.getContentAlpha() : 1.0f;
                ArrayList modifierDataList = new ArrayList(modifierInfo.size());
                String mode = null;
                int scrollX = 0;
                int scrollY = 0;
                String label = null;
                for (ModifierInfo info : modifierInfo) {
                    Modifier modifier = info.getModifier();
                    InspectableValue inspectableValue = modifier instanceof InspectableValue ? (InspectableValue) modifier : null;
                    int modifierHashCode = modifier.hashCode();
                    // Only the first ModeModifierElement in modifier order sets the mode; later
                    // ones are ignored.
                    if (mode == null && (modifier instanceof ModeModifierElement)) {
                        mode = ((ModeModifierElement) modifier).mode;
                    }
                    GraphicsLayerScope graphicsLayerScope = null;
                    if (inspectableValue != null) {
                        String nameFallback = inspectableValue.getNameFallback();
                        if (nameFallback != null) {
                            int nameHashCode = nameFallback.hashCode();
                            // The name's hash picks a branch and equals confirms it; only the
                            // names graphicsLayer, layoutId and layoutInScroll are read, and any
                            // other modifier only contributes its hash code.
                            if (nameHashCode != -1655159396) {
                                if (nameHashCode != -1291263515) {
                                    if (nameHashCode == -1016587898 && nameFallback.equals("graphicsLayer")) {
                                        Sequence<ValueElement> inspectableElements = inspectableValue.getInspectableElements();
                                        // Inspectable elements are flattened into a name-to-value
                                        // map; a repeated name keeps its last value.
                                        LinkedHashMap elements = new LinkedHashMap();
                                        for (Iterator<ValueElement> iterator = inspectableElements.iterator(); iterator.hasNext();) {
                                            ValueElement valueElement = iterator.next();
                                            Pair pair = TuplesKt.to(valueElement.getName(), valueElement.getValue());
                                            elements.put(pair.getFirst(), pair.getSecond());
                                        }
                                        Object blockValue = elements.get("block");
                                        // The block is used only when it is a one-argument
                                        // function, which is how it can be invoked on a scope.
                                        Function1 block = TypeIntrinsics.isFunctionOfArity(blockValue, 1) ? (Function1) blockValue : null;
                                        if (block == null || (graphicsLayerScope = GraphicsLayerScopeKt.GraphicsLayerScope()) == null) {
                                            // No usable block: rebuild the layer from its inspectable properties
                                            GraphicsLayerScope fallbackScope = GraphicsLayerScopeKt.GraphicsLayerScope();
                                            // Fallback layer: a missing or non-Float alpha reads
                                            // as 1, and missing translations read as 0.
                                            Object alphaValue = elements.get("alpha");
                                            Float alpha = alphaValue instanceof Float ? (Float) alphaValue : null;
                                            fallbackScope.setAlpha(alpha != null ? alpha.floatValue() : 1.0f);
                                            Object translationXValue = elements.get("translationX");
                                            Float layerTranslationX = translationXValue instanceof Float ? (Float) translationXValue : null;
                                            fallbackScope.setTranslationX(layerTranslationX != null ? layerTranslationX.floatValue() : 0.0f);
                                            Object translationYValue = elements.get("translationY");
                                            Float layerTranslationY = translationYValue instanceof Float ? (Float) translationYValue : null;
                                            fallbackScope.setTranslationY(layerTranslationY != null ? layerTranslationY.floatValue() : 0.0f);
                                            graphicsLayerScope = fallbackScope;
                                        } else {
                                            // Running the layer's block on a fresh scope records
                                            // the alpha and translations it sets, without touching
                                            // the real layer.
                                            block.invoke(graphicsLayerScope);
                                        }
                                    }
                                } else if (nameFallback.equals("layoutId")) {
                                    Object valueOverride = inspectableValue.getValueOverride();
                                    // Each layoutId modifier overwrites the label, so the last one
                                    // wins; a non-String id sets it back to null, which later
                                    // becomes the default label.
                                    label = valueOverride instanceof String ? (String) valueOverride : null;
                                }
                            } else if (nameFallback.equals("layoutInScroll")) {
                                Sequence<ValueElement> inspectableElements = inspectableValue.getInspectableElements();
                                LinkedHashMap elements = new LinkedHashMap();
                                for (Iterator<ValueElement> iterator = inspectableElements.iterator(); iterator.hasNext();) {
                                    ValueElement valueElement = iterator.next();
                                    Pair pair = TuplesKt.to(valueElement.getName(), valueElement.getValue());
                                    elements.put(pair.getFirst(), pair.getSecond());
                                }
                                Object verticalValue = elements.get("isVertical");
                                Boolean bool = verticalValue instanceof Boolean ? (Boolean) verticalValue : null;
                                // A missing or non-Boolean flag counts as horizontal scrolling.
                                boolean isVertical = bool != null ? bool.booleanValue() : false;
                                Object stateValue = elements.get("state");
                                ScrollState scrollState = stateValue instanceof ScrollState ? (ScrollState) stateValue : null;
                                if (scrollState != null) {
                                    // Scroll position in pixels goes to Y for vertical and X for
                                    // horizontal; a later scroll modifier on the same axis
                                    // overwrites an earlier one.
                                    int value = scrollState.getValue();
                                    if (isVertical) {
                                        scrollY = value;
                                    } else {
                                        scrollX = value;
                                    }
                                }
                            }
                        }
                    }
                    // One entry per modifier, kept in modifier order; that order is what lets them
                    // be paired with the Modifier.Node chain further down.
                    modifierDataList.add(new ModifierData(info, modifierHashCode, inspectableValue, graphicsLayerScope));
                    if (graphicsLayerScope != null) {
                        contentAlpha *= graphicsLayerScope.getAlpha();
                    }
                }
                // Layouts without a String layoutId share the default label.
                if (label == null) {
                    label = "unknown";
                }
                Intrinsics.checkNotNullParameter(modifierDataList, "modifierDataList");
                Intrinsics.checkNotNullParameter(label, "label");
                // A parent masked with amp-mask forces amp-mask on this node; otherwise a modifier
                // mode wins, and with none the parent's mode is inherited. Example: parent
                // amp-block with no mode modifier yields amp-block here.
                if (Intrinsics.areEqual(viewNode != null ? viewNode.getMaskMode() : null, "amp-mask")) {
                    mode = "amp-mask";
                } else if (mode == null) {
                    mode = viewNode != null ? viewNode.getMaskMode() : null;
                }
                // Only the exact value amp-block blocks the node; amp-mask still records the node
                // and its subtree.
                boolean blocked = Intrinsics.areEqual(mode, "amp-block");
                Intrinsics.checkNotNullParameter(layoutInfo, "<this>");
                // A layout that hosts an Android View exposes it here; it decides the third branch
                // below.
                InteroperableComposeUiNode interopNode = layoutInfo instanceof InteroperableComposeUiNode ? (InteroperableComposeUiNode) layoutInfo : null;
                View interopView = interopNode != null ? interopNode.getInteropView() : null;
                // Position and size are truncated to int, so a left edge of 10.7 is recorded as
                // 10.
                ViewNode viewNode2 = new ViewNode(nodeId, label, null, blocked, null, (int) bounds.getLeft(), (int) bounds.getTop(), 0.0f, (int) bounds.getWidth(), (int) bounds.getHeight(), scrollX, scrollY, null, mode, null, false, null, viewNode != null ? viewNode.getContentAlpha() : 1.0f, contentAlpha, 435675436);
                if (viewNode != null) {
                    // The node is attached to its parent here; the caller only gets it back as the
                    // return value.
                    viewNode.addChild(viewNode2);
                }
                // Blocked nodes return an empty child list, so nothing beneath them is queued or
                // captured.
                if (viewNode2.isBlocked()) {
                    pairMapHierarchyNode = EmptyPairHolder.EMPTY_PAIR;
                    Intrinsics.checkNotNullParameter(viewNode2, "node");
                    pairMapHierarchyNode = new Pair(viewNode2, CollectionsKt.emptyList());
                } else if (interopView == null) {
                    // Hash codes are listed in modifier order; both reordering and replacing a
                    // modifier count as a change.
                    ArrayList hashCodes = new ArrayList(CollectionsKt.collectionSizeOrDefault(modifierDataList, 10));
                    Iterator it = modifierDataList.iterator();
                    while (it.hasNext()) {
                        hashCodes.add(Integer.valueOf(((ModifierData) it.next()).hashCode));
                    }
                    ModifierHashCache modifierHashCache = nodeMapper.nodeCache;
                    int index = layoutInfoRef.index;
                    ComposeNodeDataFactory dataFactory = new ComposeNodeDataFactory(hashCodes, layoutInfo);
                    modifierHashCache.getClass();
                    Intrinsics.checkNotNullParameter(dataFactory, "orCreate");
                    // Cache layout: entry index to a map from node id to ComposeNodeData; both
                    // levels are created on first lookup, the inner value by the factory.
                    LinkedHashMap cache = modifierHashCache.cache;
                    Object orPut = cache.get(Integer.valueOf(index));
                    if (orPut == null) {
                        orPut = new LinkedHashMap();
                        cache.put(Integer.valueOf(index), orPut);
                    }
                    Map map = (Map) orPut;
                    Object existingData = map.get(Integer.valueOf(nodeId));
                    if (existingData == null) {
                        existingData = (ComposeNodeData) dataFactory.invoke();
                        map.put(Integer.valueOf(nodeId), existingData);
                    }
                    ComposeNodeData composeNodeData = (ComposeNodeData) existingData;
                    List previousHashCodes = composeNodeData.modifierHashCodes;
                    // List equality compares element by element, so this is true only for the same
                    // length and the same hashes in the same order.
                    boolean hashCodesUnchanged = Intrinsics.areEqual(previousHashCodes, hashCodes);
                    // Debug only: scans the old list and logs once at the first position that
                    // differs or no longer exists, then stops.
                    if (!hashCodesUnchanged && nodeMapper.logger.isLoggable(LogDelegate.LogMode.DEBUG)) {
                        int size = previousHashCodes.size();
                        int position = 0;
                        while (true) {
                            if (position >= size) {
                                break;
                            }
                            if (position >= hashCodes.size() || ((Number) previousHashCodes.get(position)).intValue() != ((Number) hashCodes.get(position)).intValue()) {
                                CompositeLogger mapperLogger = nodeMapper.logger;
                                StringBuilder sb = new StringBuilder("Modifier hash changed for node: ");
                                sb.append(nodeId);
                                sb.append(", layoutInfo: ");
                                sb.append(layoutInfo);
                                sb.append(", modifiers: ");
                                ArrayList modifiers = new ArrayList(CollectionsKt.collectionSizeOrDefault(modifierInfo, 10));
                                Iterator<ModifierInfo> it2 = modifierInfo.iterator();
                                while (it2.hasNext()) {
                                    modifiers.add(it2.next().getModifier());
                                }
                                sb.append(modifiers);
                                sb.append(' ');
                                mapperLogger.debug(sb.toString());
                                break;
                            }
                            position++;
                        }
                    }
                    // On change, the cached entry is replaced with the new hashes but keeps the
                    // same weak reference to the children, so child lookup is unaffected.
                    if (!hashCodesUnchanged) {
                        ModifierHashCache modifierHashCache2 = nodeMapper.nodeCache;
                        int index2 = layoutInfoRef.index;
                        WeakReference weakReference = composeNodeData.childrenRef;
                        Intrinsics.checkNotNullParameter(hashCodes, "modifierHashCodes");
                        Intrinsics.checkNotNullParameter(weakReference, "childrenRef");
                        ComposeNodeData composeNodeData2 = new ComposeNodeData(hashCodes, weakReference);
                        modifierHashCache2.getClass();
                        Intrinsics.checkNotNullParameter(composeNodeData2, "data");
                        LinkedHashMap cache2 = modifierHashCache2.cache;
                        Object orPut2 = cache2.get(Integer.valueOf(index2));
                        if (orPut2 == null) {
                            orPut2 = new LinkedHashMap();
                            cache2.put(Integer.valueOf(index2), orPut2);
                        }
                        ((Map) orPut2).put(Integer.valueOf(nodeId), composeNodeData2);
                    }
                    // Reach the head Modifier.Node of the layout node through reflection
                    Intrinsics.checkNotNullParameter(layoutInfo, "<this>");
                    Object nodeChain;
                    try {
                        // The layout's node chain is read through a reflected field; any failure,
                        // or a field that could not be resolved, yields null and later an empty
                        // chain.
                        Field field = (Field) ReflectionLazies.nodesField.getValue();
                        nodeChain = field != null ? field.get(layoutInfo) : null;
                    } catch (Throwable th) {
                        nodeChain = null;
                    }
                    Modifier.Node headNode;
                    if (nodeChain != null) {
                        Intrinsics.checkNotNullParameter(nodeChain, "<this>");
                        try {
                            Field field2 = (Field) ReflectionLazies.headField.getValue();
                            Object fieldValue = field2 != null ? field2.get(nodeChain) : null;
                            headNode = fieldValue instanceof Modifier.Node ? (Modifier.Node) fieldValue : null;
                        } catch (Throwable th2) {
                            headNode = null;
                        }
                    } else {
                        headNode = null;
                    }
                    // Walks from the head node through NextNodeFunction until it returns null; a
                    // null head gives an empty list.
                    Iterable modifierNodes = SequencesKt.toList(SequencesKt.generateSequence(headNode, NextNodeFunction.INSTANCE));
                    Iterator it3 = modifierDataList.iterator();
                    Iterator nodeIterator = modifierNodes.iterator();
                    ArrayList modifierNodeDataList = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(modifierDataList, 10), CollectionsKt.collectionSizeOrDefault(modifierNodes, 10)));
                    boolean hasDrawNode = false;
                    // Pairs the i-th modifier with the i-th chain node and stops at the shorter
                    // list, so surplus modifiers or nodes are dropped.
                    while (it3.hasNext() && nodeIterator.hasNext()) {
                        Object next = it3.next();
                        Modifier.Node node = (Modifier.Node) nodeIterator.next();
                        ModifierData modifierData = (ModifierData) next;
                        DrawModifierNode draw = DrawModifierResolver.findDrawModifierNode(node);
                        if (draw != null) {
                            hasDrawNode = true;
                        }
                        modifierNodeDataList.add(new ModifierNodeData(modifierData, draw));
                    }
                    // A renderer is attached only when at least one paired node resolved to a draw
                    // modifier; otherwise the node carries no bitmap rendering.
                    if (hasDrawNode) {
                        TransientProps transientProps = viewNode2.getTransientProps();
                        ViewCache nodeViewCache = nodeMapper.viewCache;
                        int nodeId2 = viewNode2.getNodeId();
                        int layoutWidth;
                        int height;
                        CompositionData compositionData = new CompositionData(viewNode2.getViewClassName(), layoutWidth = viewNode2.getLayoutWidth(), height = viewNode2.getHeight(), layoutInfo.getDensity(), layoutInfo.getLayoutDirection(), rectBoundsInParent2.getTopLeft_F1C5BW0(), modifierNodeDataList, viewNode != null ? viewNode.getContentAlpha() : 1.0f);
                        nodeViewCache.getClass();
                        Intrinsics.checkNotNullParameter(compositionData, "compositionData");
                        Object cached = nodeViewCache.snapshotCache.get(nodeId2);
                        CompositionImageRenderer compositionImageRenderer = cached instanceof CompositionImageRenderer ? (CompositionImageRenderer) cached : null;
                        if (compositionImageRenderer != null) {
                            Intrinsics.checkNotNullParameter(compositionData, "compositionData");
                        }
                        // Reuse the cached renderer only while size and modifier hashes stay the same
                        if (compositionImageRenderer == null || compositionImageRenderer.width != layoutWidth || compositionImageRenderer.height != height || !hashCodesUnchanged) {
                            MaskLevel maskLevel = nodeViewCache.privacyConfig.getMaskLevel();
                            // A mask level that the privacy config leaves null falls back to
                            // MaskLevel.LIGHT.
                            compositionImageRenderer = new CompositionImageRenderer(compositionData, maskLevel == null ? MaskLevel.LIGHT : maskLevel, nodeViewCache.logger);
                            nodeViewCache.snapshotCache.put(nodeId2, compositionImageRenderer);
                        }
                        transientProps.bitmapRendering = compositionImageRenderer;
                    }
                    pairMapHierarchyNode = EmptyPairHolder.EMPTY_PAIR;
                    // Children come from the weakly held vector; if it has been cleared, no
                    // children are queued for this layout.
                    MutableVector mutableVector = (MutableVector) composeNodeData.childrenRef.get();
                    List children;
                    if (mutableVector != null) {
                        int size = mutableVector.getSize();
                        LayoutNodeRef[] childRefs = new LayoutNodeRef[size];
                        for (int childIndex = 0; childIndex < size; childIndex++) {
                            LayoutInfo childInfo = (LayoutInfo) mutableVector.getContent()[childIndex];
                            // Each child entry carries this new node as parent, the same index and
                            // this layout's inner offset, which its own bounds are later shifted
                            // by.
                            childRefs[childIndex] = new LayoutNodeRef(childInfo, viewNode2, layoutInfoRef.index, childOffset);
                        }
                        children = ArraysKt.toList(childRefs);
                        if (children == null) {
                            children = CollectionsKt.emptyList();
                        }
                    } else {
                        children = CollectionsKt.emptyList();
                    }
                    Intrinsics.checkNotNullParameter(viewNode2, "node");
                    Intrinsics.checkNotNullParameter(children, "children");
                    pairMapHierarchyNode = TuplesKt.to(viewNode2, children);
                } else {
                    pairMapHierarchyNode = EmptyPairHolder.EMPTY_PAIR;
                    // For a hosted Android View, only that View is queued, as a ViewWrapper under
                    // this node, so mapping continues in the View mapper.
                    List children = CollectionsKt.listOf(new ViewWrapper(interopView, viewNode2));
                    Intrinsics.checkNotNullParameter(viewNode2, "node");
                    Intrinsics.checkNotNullParameter(children, "children");
                    pairMapHierarchyNode = TuplesKt.to(viewNode2, children);
                }
            }
        }
        // Adding the children at the back rather than the front keeps the traversal breadth-first.
        ViewNode viewNode3 = (ViewNode) pairMapHierarchyNode.component1();
        hierarchy.addAll((List) pairMapHierarchyNode.component2());
        return viewNode3;
    }
}
