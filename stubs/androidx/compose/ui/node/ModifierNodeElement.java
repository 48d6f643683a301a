// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.node;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValue;

/** An element that creates its own Modifier.Node for the chain. */
public abstract class ModifierNodeElement<N extends Modifier.Node> implements Modifier.Element, InspectableValue {
    public ModifierNodeElement() {
    }

    public abstract N create();

    public void update(N node) {
    }
}
