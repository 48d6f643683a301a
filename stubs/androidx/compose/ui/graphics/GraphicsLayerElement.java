// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.graphics;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.platform.ValueElement;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Modifier.graphicsLayer(alpha, translationX, translationY): inspectable as name "graphicsLayer"
 * with Float elements "alpha", "translationX" and "translationY". Equal by value.
 */
public final class GraphicsLayerElement extends ModifierNodeElement<Modifier.Node> {
    private final float alpha;
    private final float translationX;
    private final float translationY;

    public GraphicsLayerElement(float alpha, float translationX, float translationY) {
        this.alpha = alpha;
        this.translationX = translationX;
        this.translationY = translationY;
    }

    @Override
    public Modifier.Node create() {
        return new Modifier.Node() {
        };
    }

    @Override
    public String getNameFallback() {
        return "graphicsLayer";
    }

    @Override
    public Sequence<ValueElement> getInspectableElements() {
        return SequencesKt.sequenceOf(new ValueElement("alpha", alpha),
                new ValueElement("translationX", translationX), new ValueElement("translationY", translationY));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GraphicsLayerElement e
                && e.alpha == alpha && e.translationX == translationX && e.translationY == translationY;
    }

    @Override
    public int hashCode() {
        return (Float.hashCode(alpha) * 31 + Float.hashCode(translationX)) * 31 + Float.hashCode(translationY);
    }
}
