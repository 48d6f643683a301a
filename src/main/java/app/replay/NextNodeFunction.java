package app.replay;

import androidx.compose.ui.Modifier;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The next Modifier.Node of a node chain (its "child" field), or null at the end or on failure. */
public final class NextNodeFunction extends Lambda implements Function1 {
    public static final NextNodeFunction INSTANCE = new NextNodeFunction();

    public NextNodeFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object node) {
        try {
            Field field = (Field) ReflectionLazies.modifierChildField.getValue();
            Object child = field != null ? field.get(node) : null;
            return child instanceof Modifier.Node ? child : null;
        } catch (Throwable unused) {
            return null;
        }
    }
}
