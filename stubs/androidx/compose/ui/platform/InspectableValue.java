// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.platform;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public interface InspectableValue {
    default String getNameFallback() {
        return null;
    }

    default Object getValueOverride() {
        return null;
    }

    default Sequence<ValueElement> getInspectableElements() {
        return SequencesKt.emptySequence();
    }
}
