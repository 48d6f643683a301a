package app.replay;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ComposeNodeData {
    public final List<Integer> modifierHashCodes;
    /**
     * WeakReference does not override equals. Two holders therefore match only when they share the
     * same reference object, not merely the same referent.
     */
    public final WeakReference childrenRef;

    public ComposeNodeData(List modifierHashCodes, WeakReference childrenRef) {
        Intrinsics.checkNotNullParameter(modifierHashCodes, "modifierHashCodes");
        Intrinsics.checkNotNullParameter(childrenRef, "childrenRef");
        this.modifierHashCodes = modifierHashCodes;
        this.childrenRef = childrenRef;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ComposeNodeData)) {
            return false;
        } else {
            ComposeNodeData that = (ComposeNodeData) other;
            if (!Intrinsics.areEqual(this.modifierHashCodes, that.modifierHashCodes)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.childrenRef, that.childrenRef);
            }
        }
    }

    @Override
    public final int hashCode() {
        int hashesHash = this.modifierHashCodes.hashCode();
        // Combines the two field hashes with multiplier 31, consistent with equals: equal lists
        // plus the same reference give the same hash.
        return hashesHash * 31 + this.childrenRef.hashCode();
    }

    @Override
    public final String toString() {
        return "ComposeNodeData(modifierHashCodes=" + this.modifierHashCodes + ", childrenRef=" + this.childrenRef + ")";
    }
}
