package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the captured string unchanged, for APIs that take a lazy supplier.
 */
public final class StringValueSupplier extends Lambda implements Function0 {
    public final String value;

    public StringValueSupplier(String value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return value;
    }
}
