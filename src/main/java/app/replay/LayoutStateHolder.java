package app.replay;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tracks the views that each attached root reports dirty before a frame, so that a view whose
 * drawing changed is captured again instead of reusing its snapshot.
 */
public final class LayoutStateHolder {
    public final Map<Integer, ViewDirtyTracker> listeners = new LinkedHashMap<>();

    /** Starts dirty tracking under root until it detaches. */
    public final void track(View root) {
        int key = System.identityHashCode(root);
        if (this.listeners.containsKey(key)) {
            return;
        }
        ViewDirtyTracker tracker = new ViewDirtyTracker(root);
        root.getViewTreeObserver().addOnPreDrawListener(tracker);
        root.addOnAttachStateChangeListener(new AttachDetachListener(root, tracker, this, key));
        this.listeners.put(key, tracker);
    }

    /** True when the view was reported dirty in the last frame, so its drawing may have changed. */
    public final boolean isDirty(View view) {
        for (ViewDirtyTracker tracker : this.listeners.values()) {
            if (tracker.dirtyViewHashes.contains(view.hashCode())) {
                return true;
            }
        }
        return false;
    }
}
