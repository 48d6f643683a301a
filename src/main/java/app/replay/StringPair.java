package app.replay;

/**
 * Immutable key and value strings, both set once at construction.
 */
public final class StringPair {
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        P9.k_2.g(key, "key");
        P9.k_2.g(value, "value");
        this.key = key;
        this.value = value;
    }
}
