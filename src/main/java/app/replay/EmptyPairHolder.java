package app.replay;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class EmptyPairHolder {
    /**
     * One shared pair whose first element is null.
     */
    public static final Pair EMPTY_PAIR = new Pair(null, CollectionsKt.emptyList());
}
