// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.node;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

/**
 * Wraps an element that is not a ModifierNodeElement. The field element is read by reflection.
 * kindSet is 4 (Draw) for a DrawModifier and 1 otherwise: app.replay accepts this node as a draw
 * node only when kindSet is exactly 4 (Compose itself would also set the Any bit, giving 5).
 */
public final class BackwardsCompatNode extends Modifier.Node implements DrawModifierNode {
    private Modifier.Element element;

    public BackwardsCompatNode(Modifier.Element element) {
        this.element = element;
        setKindSet$ui_release(element instanceof DrawModifier ? 4 : 1);
    }

    public Modifier.Element getElement() {
        return element;
    }

    @Override
    public void draw(ContentDrawScope scope) {
        if (element instanceof DrawModifier drawModifier) {
            drawModifier.draw(scope);
        } else {
            scope.drawContent();
        }
    }
}
