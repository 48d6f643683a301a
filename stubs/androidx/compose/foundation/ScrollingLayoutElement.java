// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.platform.ValueElement;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * The layout part of Modifier.verticalScroll/horizontalScroll: inspectable as name
 * "layoutInScroll" with elements "state", "isReversed" and "isVertical".
 */
public final class ScrollingLayoutElement extends ModifierNodeElement<Modifier.Node> {
    private final ScrollState scrollState;
    private final boolean isReversed;
    private final boolean isVertical;

    public ScrollingLayoutElement(ScrollState scrollState, boolean isReversed, boolean isVertical) {
        this.scrollState = scrollState;
        this.isReversed = isReversed;
        this.isVertical = isVertical;
    }

    @Override
    public Modifier.Node create() {
        return new Modifier.Node() {
        };
    }

    @Override
    public String getNameFallback() {
        return "layoutInScroll";
    }

    @Override
    public Sequence<ValueElement> getInspectableElements() {
        return SequencesKt.sequenceOf(new ValueElement("state", scrollState),
                new ValueElement("isReversed", isReversed), new ValueElement("isVertical", isVertical));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScrollingLayoutElement e
                && e.scrollState == scrollState && e.isReversed == isReversed && e.isVertical == isVertical;
    }

    @Override
    public int hashCode() {
        return (scrollState.hashCode() * 31 + Boolean.hashCode(isReversed)) * 31 + Boolean.hashCode(isVertical);
    }
}
