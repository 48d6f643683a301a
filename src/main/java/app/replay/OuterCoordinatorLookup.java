/*
 * Resolves by reflection the method getOuterCoordinator$ui_release on the lazily loaded layout
 * node class, or returns null when that class could not be obtained.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OuterCoordinatorLookup extends Lambda implements Function0 {
    public static final OuterCoordinatorLookup instance;

    static {
        instance = new OuterCoordinatorLookup();
    }

    public OuterCoordinatorLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Class value = (Class)ReflectionLazies.layoutNodeClass.getValue();
        if (value != null) {
            return ReflectionUtils.findMethod(value, "getOuterCoordinator$ui_release");
        }
        return null;
    }
}
