package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the message for a key with no stored data. The key is captured when constructed and
 * printed as given.
 */
public final class UnableToLocateStoredDataMessage extends Lambda implements Function0 {
    public final String key;

    public UnableToLocateStoredDataMessage(String key) {
        super(0);
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Unable to locate stored data for " + this.key;
    }
}
