package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Initializer for viewFieldFour in ReflectionLazies. Nothing reads that handle, so it resolves to null. */
public final class ViewFieldFourLookup extends Lambda implements Function0 {
    public static final ViewFieldFourLookup INSTANCE = new ViewFieldFourLookup();

    public ViewFieldFourLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
