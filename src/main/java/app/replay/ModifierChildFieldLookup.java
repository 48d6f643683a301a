/*
 * Finds the "child" field declared on Modifier.Node and makes it accessible for reflective reads,
 * returning null when it cannot.
 */
package app.replay;

import androidx.compose.ui.Modifier;

import java.lang.reflect.Field;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModifierChildFieldLookup extends Lambda implements Function0 {
    public static final ModifierChildFieldLookup INSTANCE = new ModifierChildFieldLookup();

    public ModifierChildFieldLookup() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Class cls = Modifier.Node.class;
        Intrinsics.checkNotNullParameter(cls, "<this>");
        Intrinsics.checkNotNullParameter("child", "name");
        Field field = null;
        try {
            // getDeclaredField looks only at Modifier.Node itself, not its superclasses.
            // setAccessible lets a non-public field be read, and a failure in either call leaves
            // field null.
            Field declaredField = cls.getDeclaredField("child");
            declaredField.setAccessible(true);
            field = declaredField;
        } catch (Throwable unused) {
        }
        return field;
    }
}
