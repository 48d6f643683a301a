/*
 * Immutable key and value strings; the constructor rejects a null for either through Kotlin's
 * parameter checks.
 */
package app.replay;

import kotlin.jvm.internal.Intrinsics;

public final class StringPair {
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }
}
