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

    /** Equal for the same view under the same node id, so that a view holds one such listener. */
    @Override
    public boolean equals(Object other) {
        return other instanceof ViewAttachListener && ((ViewAttachListener) other).view == this.view
                && ((ViewAttachListener) other).node.getNodeId() == this.node.getNodeId();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.view) * 31 + this.node.getNodeId();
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
