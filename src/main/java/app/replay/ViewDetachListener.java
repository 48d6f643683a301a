/*
 * Forgets a view's node id once the view leaves its window, and resets the shared id counter to 10
 * when no ids remain.
 */
package app.replay;

import android.view.View;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ViewDetachListener implements View.OnAttachStateChangeListener {
    public final ViewHierarchyMapper mapper;
    public final View view;
    public final int viewId;

    public ViewDetachListener(View view, ViewHierarchyMapper viewHierarchyMapper, int i) {
        this.view = view;
        this.mapper = viewHierarchyMapper;
        this.viewId = i;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        // Unregistering first means this cleanup runs once for each registration, even if the view
        // is attached and detached again later.
        this.view.removeOnAttachStateChangeListener(this);
        ViewCache viewCache = this.mapper.viewCache;
        ((Map) viewCache.nodeIdMap.getValue()).remove(Integer.valueOf(System.identityHashCode(this.view)));
        // Ids are keyed by the view's identity hash, and the counter resets only when this removal
        // empties the map.
        if (((Map) viewCache.nodeIdMap.getValue()).isEmpty()) {
            ((AtomicInteger) IdGenerator.idCounter.getValue()).set(10);
        }
    }
}
