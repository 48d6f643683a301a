package app.replay;

import androidx.compose.ui.Modifier;

public final class CoordinatorLookup extends P9.m_2 implements O9.a_2 {

    public static final CoordinatorLookup INSTANCE = new CoordinatorLookup();

    public CoordinatorLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The name carries the internal-member module suffix, so it must match the library
        // exactly.
        return ReflectionUtils.findMethod(Modifier.Node.class, "getCoordinator$ui_release", new Class[0]);
    }
}
