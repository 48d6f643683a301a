package app.replay;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewGroupKt;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class ViewDirtyTracker implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Held weakly, so the listener does not keep the view tree reachable.
     */
    public final WeakReference<View> rootViewRef;
    /**
     * Hash codes rather than views are stored, so two views with the same hash code share one
     * entry.
     */
    public final LinkedHashSet<Integer> dirtyViewHashes;

    public ViewDirtyTracker(View rootView) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        this.rootViewRef = new WeakReference<>(rootView);
        this.dirtyViewHashes = new LinkedHashSet<>();
    }

    /**
     * Depth-first walk that checks the view itself, then recurses into each child when it is a
     * ViewGroup. Leaf views end the recursion.
     */
    public final void markDirtyViews(View view) {
        if (view.isDirty()) {
            this.dirtyViewHashes.add(view.hashCode());
        }

        ViewGroup viewGroup;
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
        } else {
            viewGroup = null;
        }

        ViewGroup viewGroup2 = viewGroup;
        if (viewGroup2 != null) {
            Iterator it = ViewGroupKt.getChildren(viewGroup2).iterator();

            while(it.hasNext()) {
                View child = (View) it.next();
                markDirtyViews(child);
            }
        }
    }

    @Override
    public final boolean onPreDraw() {
        // Clearing first drops results from the previous pass. If the root has been collected, the
        // set stays empty.
        dirtyViewHashes.clear();
        View rootView = (View) this.rootViewRef.get();
        if (rootView != null) {
            this.markDirtyViews(rootView);
        }

        // Returning true lets the pending draw go ahead.
        return true;
    }
}
