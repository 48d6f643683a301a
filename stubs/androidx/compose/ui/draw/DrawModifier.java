// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

/** A drawing element that is not a ModifierNodeElement; it reaches the chain as a BackwardsCompatNode. */
public interface DrawModifier extends Modifier.Element {
    void draw(ContentDrawScope scope);
}
