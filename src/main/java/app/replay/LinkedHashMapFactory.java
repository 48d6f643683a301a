package app.replay;

import java.util.LinkedHashMap;

public final class LinkedHashMapFactory extends P9.m_2 implements O9.a_2 {
    public static final LinkedHashMapFactory INSTANCE = new LinkedHashMapFactory();

    public LinkedHashMapFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Each call returns a new empty map that keeps insertion order.
        return new LinkedHashMap();
    }
}
