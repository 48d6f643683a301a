// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.node;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public interface DrawModifierNode extends DelegatableNode {
    void draw(ContentDrawScope scope);
}
