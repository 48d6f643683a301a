package app.replay;

import android.view.View;

/**
 * Registered on an attached compose host view. When the view detaches, it unregisters itself and
 * drops the host's entries from the modifier cache.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final ViewHierarchyMapper mapper;
    public final ViewNode node;

    public ViewAttachListener(View view, ViewHierarchyMapper mapper, ViewNode node) {
        this.view = view;
        this.mapper = mapper;
        this.node = node;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.view.removeOnAttachStateChangeListener(this);
        this.mapper.nodeCache.cache.remove(Integer.valueOf(this.node.getNodeId()));
    }
}
