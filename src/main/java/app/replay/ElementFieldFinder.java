/*
 * Looks up by reflection a declared field named element on the class given by
 * ReflectionLazies.backwardsCompatNodeClass and makes it accessible. It returns null when that
 * class is absent or the lookup throws.
 */
package app.replay;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ElementFieldFinder extends Lambda implements Function0 {

    public static final ElementFieldFinder INSTANCE = new ElementFieldFinder();

    public ElementFieldFinder() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Class ownerClass = (Class) ReflectionLazies.backwardsCompatNodeClass.getValue();
        if (ownerClass != null) {
            try {
                Field field = ownerClass.getDeclaredField("element");
                // Lets later get calls read the field even when it is not public.
                field.setAccessible(true);
                return field;
            } catch (Throwable ignored) {
                // Missing or inaccessible field: fall through to null.
            }
        }
        return null;
    }
}
