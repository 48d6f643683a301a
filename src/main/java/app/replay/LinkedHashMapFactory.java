/*
 * A single shared factory whose invoke returns a new, empty, insertion-ordered LinkedHashMap on
 * each call.
 */
package app.replay;

import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LinkedHashMapFactory extends Lambda implements Function0 {
    public static final LinkedHashMapFactory INSTANCE = new LinkedHashMapFactory();

    public LinkedHashMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new LinkedHashMap();
    }
}
