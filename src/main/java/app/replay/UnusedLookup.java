package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Initializer for the lazy that ReflectionLazies creates and drops. Nothing reads that handle, so it resolves to null. */
public final class UnusedLookup extends Lambda implements Function0 {
    public static final UnusedLookup INSTANCE = new UnusedLookup();

    public UnusedLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
