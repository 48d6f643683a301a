package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Initializer for viewFieldTwo in ReflectionLazies. Nothing reads that handle, so it resolves to null. */
public final class ViewFieldTwoLookup extends Lambda implements Function0 {
    public static final ViewFieldTwoLookup INSTANCE = new ViewFieldTwoLookup();

    public ViewFieldTwoLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
