// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

public final class BackgroundNode extends Modifier.Node implements DrawModifierNode {
    private final int color;

    public BackgroundNode(int color) {
        this.color = color;
    }

    @Override
    public void draw(ContentDrawScope scope) {
        scope.drawRect(color);
        scope.drawContent();
    }
}
