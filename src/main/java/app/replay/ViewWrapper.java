/*
 * Pairs an Android View with its parent ViewNode as a LayoutNodeSupplier.
 */
package app.replay;

import android.view.View;

public final class ViewWrapper implements LayoutNodeSupplier {

    public final View view;
    public final ViewNode parent;

    public ViewWrapper(View view, ViewNode viewNode) {
        this.view = view;
        this.parent = viewNode;
    }
}
