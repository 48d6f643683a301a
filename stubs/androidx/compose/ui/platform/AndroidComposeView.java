// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.platform;

import android.content.Context;
import android.view.ViewGroup;

import androidx.compose.ui.node.LayoutNode;

/** The View that hosts a composition; its root LayoutNode is attached from construction. */
public final class AndroidComposeView extends ViewGroup {
    private final LayoutNode root = new LayoutNode();

    public AndroidComposeView(Context context) {
        super(context);
        root.attach(this);
    }

    public LayoutNode getRoot() {
        return root;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
