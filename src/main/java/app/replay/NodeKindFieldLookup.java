package app.replay;

import androidx.compose.ui.Modifier;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Initializer for ReflectionLazies.nodeKindField: the field "kindSet", the node-kind bit set of a Modifier.Node (4 = draw), made accessible, or null. */
public final class NodeKindFieldLookup extends Lambda implements Function0 {
    public static final NodeKindFieldLookup INSTANCE = new NodeKindFieldLookup();

    public NodeKindFieldLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            Field field = Modifier.Node.class.getDeclaredField("kindSet");
            field.setAccessible(true);
            return field;
        } catch (Throwable unused) {
            return null;
        }
    }
}
