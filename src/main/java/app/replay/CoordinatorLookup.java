/*
 * Lazy initializer that looks up, by reflection, Modifier.Node's getCoordinator$ui_release method
 * with no parameters; ReflectionUtils.findMethod decides what a missing method yields.
 */
package app.replay;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CoordinatorLookup extends Lambda implements Function0 {

    public static final CoordinatorLookup INSTANCE = new CoordinatorLookup();

    public CoordinatorLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ReflectionUtils.findMethod(Modifier.Node.class, "getCoordinator$ui_release", new Class[0]);
    }
}
