package app.replay;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each call returns a fresh counter starting at 10, so callers never share one.
 */
public final class RetryCounterFactory extends Lambda implements Function0 {
    public static final RetryCounterFactory INSTANCE = new RetryCounterFactory();

    public RetryCounterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AtomicInteger(10);
    }
}
