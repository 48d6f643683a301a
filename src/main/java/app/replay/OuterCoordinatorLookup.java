package app.replay;

/**
 * Finds the named method reflectively. Returns null when the class lookup yields null.
 */
public final class OuterCoordinatorLookup extends P9.m_2 implements O9.a_2 {
    public static final OuterCoordinatorLookup instance;

    static {
        instance = new OuterCoordinatorLookup();
    }

    public OuterCoordinatorLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Class value = (Class)ReflectionLazies.lazyViewFieldOne.getValue();
        if (value != null) {
            return ReflectionUtils.findMethod(value, "getOuterCoordinator$ui_release");
        }
        return null;
    }
}
