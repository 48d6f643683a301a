/*
 * Hands out int ids by atomically incrementing one lazily created shared counter, so each call
 * gets the next value, even under concurrency.
 */
package app.replay;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class IdGenerator {
    public static final Lazy idCounter = LazyKt.lazy(RetryCounterFactory.INSTANCE);

    public static int nextId() {
        int nextId = ((AtomicInteger) idCounter.getValue()).incrementAndGet();
        return nextId;
    }
}
