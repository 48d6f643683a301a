package app.replay;

import kotlin.Pair;

public abstract class EmptyPairHolder {
    /**
     * One shared pair whose first element is null.
     */
    public static final Pair EMPTY_PAIR = new Pair(null, B9.o_2.k());
}
