// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.node;

import androidx.compose.ui.Modifier;

/** A node that hands its work to another node; the field delegate is read by reflection. */
public abstract class DelegatingNode extends Modifier.Node {
    private Modifier.Node delegate;

    protected final <T extends Modifier.Node> T delegate(T delegateNode) {
        delegateNode.setAsDelegateTo$ui_release(this);
        this.delegate = delegateNode;
        return delegateNode;
    }
}
