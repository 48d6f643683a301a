/*
 * Keeps one ViewSnapshot per node id and decides when a cached snapshot can be reused. getNodeId
 * gives each object a stable int id. getSnapshot returns the cached snapshot while its capture
 * type and the view's dirty state allow it. Otherwise it works out masking from the view's tag and
 * the current privacyConfig and captures a new snapshot, which replaces the cache entry. The
 * lazily created bitmap pool is shared with ViewSnapshot.render. privacyConfig can be replaced and
 * is read on each capture, so a change affects only new snapshots.
 */
package app.replay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amplitude.android.sessionreplay.config.MaskLevel;
import com.amplitude.android.sessionreplay.config.PrivacyConfig;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.collection.SparseArrayCompat;

public final class ViewCache {
    public final CompositeLogger logger;
    public final SparseArrayCompat snapshotCache;
    public PrivacyConfig privacyConfig;
    public final Lazy bitmapPool;
    public final LayoutStateHolder dirtyTracker;
    public final Lazy nodeIdMap;

    public ViewCache(PrivacyConfig privacyConfig, CompositeLogger logger) {
        Intrinsics.checkNotNullParameter(privacyConfig, "privacyConfig");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.privacyConfig = privacyConfig;
        this.logger = logger;
        // 1000 is the initial capacity, not a limit; the sparse array grows as needed.
        this.snapshotCache = new SparseArrayCompat(1000);
        this.bitmapPool = LazyKt.lazy(MemoryCacheFactory.INSTANCE);
        this.dirtyTracker = new LayoutStateHolder();
        // Maps an identity hash code to an assigned id. In this code entries are only ever added.
        this.nodeIdMap = LazyKt.lazy(LinkedHashMapFactory.INSTANCE);
    }

    /**
     * Returns the same id every time for the same object. The first call draws a new id from
     * IdGenerator, reports it through onNewId when one is given, and stores it.
     */
    public final int getNodeId(Object node, Function1 onNewId) {
        Intrinsics.checkNotNullParameter(node, "node");
        Map nodeIds = (Map) this.nodeIdMap.getValue();
        // Objects are told apart only by identity hash, so the map keeps no reference to the node
        // itself.
        Integer key = Integer.valueOf(System.identityHashCode(node));
        Object value = nodeIds.get(key);
        if (value == null) {
            int id = IdGenerator.nextId();
            Integer valueOf = Integer.valueOf(id);
            if (onNewId != null) {
                // onNewId runs before the id is stored, and only on first sight. Later calls for
                // the same node skip it.
                onNewId.invoke(valueOf);
            }
            value = Integer.valueOf(id);
            nodeIds.put(key, value);
        }
        return ((Number) value).intValue();
    }

    /**
     * Returns the cached snapshot for nodeId when it is still fresh, or captures, caches and
     * returns a new one. tag can override masking.
     */
    public final ViewSnapshot getSnapshot(View view, int nodeId, String tag) {
        Intrinsics.checkNotNullParameter(view, "view");
        Object cached = this.snapshotCache.get(nodeId);
        // An entry of any other type counts as a cache miss.
        ViewSnapshot snapshot = cached instanceof ViewSnapshot ? (ViewSnapshot) cached : null;
        // Dirtiness is checked once, before the cache decision, and used only by cases 1 and 2.
        boolean isDirty = this.dirtyTracker.isDirty(view);
        boolean masked = true;
        if (snapshot != null) {
            CaptureType captureType = snapshot.captureType;
            // reuse the cached snapshot while it is still fresh for its capture type
            switch (captureType == null ? -1 : CaptureTypeSwitchMap.$SwitchMap$app$replay$CaptureType[captureType.ordinal()]) {
                // An unchanged view reuses this snapshot indefinitely; a dirty view reuses it only
                // within its ttl.
                case 1:
                    // Example: with ttl 3000 and the view dirty, a snapshot taken at t=10000 is
                    // reused up to t=13000 and recaptured after that.
                    if (!isDirty || System.currentTimeMillis() - snapshot.timestamp <= snapshot.ttl) {
                        return snapshot;
                    }
                    break;
                // Reused for an unchanged view whatever its age; a dirty view is always
                // recaptured.
                case 2:
                    if (!isDirty) {
                        return snapshot;
                    }
                    break;
                case 3:
                case 4:
                    // Age alone decides here, whatever the dirty state. A snapshot taken at t=5000
                    // is reused at t=5900 and recaptured at t=6001.
                    if (System.currentTimeMillis() - snapshot.timestamp <= 1000L) {
                        return snapshot;
                    }
                    break;
                default:
                    // A null captureType maps to -1 and comes here, so it is reused whatever its
                    // age. That is the case for a view whose scaled size was zero at capture,
                    // because no capture ran.
                    return snapshot;
            }
        }
        CompositeLogger logger = this.logger;
        BitmapPool pool = (BitmapPool) this.bitmapPool.getValue();
        PrivacyConfig config = this.privacyConfig;
        Intrinsics.checkNotNullParameter(config, "<this>");
        Intrinsics.checkNotNullParameter(view, "view");
        // An explicit tag wins over the mask level: "amp-unmask" never masks and "amp-mask" always
        // does.
        if (!Intrinsics.areEqual(tag, "amp-unmask")) {
            if (!Intrinsics.areEqual(tag, "amp-mask")) {
                MaskLevel maskLevel = config.getMaskLevel();
                if (maskLevel != null) {
                    // Each level masks everything the level before it does. LIGHT masks sensitive
                    // views, MEDIUM adds EditText, and CONSERVATIVE adds every TextView.
                    switch (MaskLevelSwitchMap.$SwitchMap$com$amplitude$android$sessionreplay$config$MaskLevel[maskLevel.ordinal()]) {
                        case 1:
                            masked = SensitiveViews.isSensitiveView(view);
                            break;
                        case 2:
                            Intrinsics.checkNotNullParameter(view, "view");
                            masked = SensitiveViews.isSensitiveView(view) || (view instanceof EditText);
                            break;
                        case 3:
                            Intrinsics.checkNotNullParameter(view, "view");
                            Intrinsics.checkNotNullParameter(view, "view");
                            masked = SensitiveViews.isSensitiveView(view) || (view instanceof EditText) || (view instanceof TextView);
                            break;
                        default:
                            // Reached when the level's ordinal has no entry in MaskLevelSwitchMap,
                            // which leaves it at 0.
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    // Without a mask level, untagged views are captured unmasked.
                    masked = false;
                }
            } else {
                masked = true;
            }
        } else {
            masked = false;
        }
        // The capture time stamped here is what the age checks above measure against on later
        // calls.
        snapshot = new ViewSnapshot(view, logger, pool, masked, System.currentTimeMillis());
        this.snapshotCache.put(nodeId, snapshot);
        return snapshot;
    }
}
