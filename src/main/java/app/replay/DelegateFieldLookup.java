package app.replay;

import androidx.compose.ui.node.DelegatingNode;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Initializer for ReflectionLazies.delegateField: the field "delegate", the node a DelegatingNode hands its work to, made accessible, or null. */
public final class DelegateFieldLookup extends Lambda implements Function0 {
    public static final DelegateFieldLookup INSTANCE = new DelegateFieldLookup();

    public DelegateFieldLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            Field field = DelegatingNode.class.getDeclaredField("delegate");
            field.setAccessible(true);
            return field;
        } catch (Throwable unused) {
            return null;
        }
    }
}
