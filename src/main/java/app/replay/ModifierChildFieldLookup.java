package app.replay;

import androidx.compose.ui.Modifier;

import java.lang.reflect.Field;

public final class ModifierChildFieldLookup extends P9.m_2 implements O9.a_2 {
    public static final ModifierChildFieldLookup INSTANCE = new ModifierChildFieldLookup();

    public ModifierChildFieldLookup() {
        super(0);
    }

    @Override // O9.a_2
    public final Object invoke() {
        Class cls = Modifier.Node.class;
        P9.k_2.g(cls, "<this>");
        P9.k_2.g("child", "name");
        Field field = null;
        // Any failure, including a missing field, yields null. Callers must handle an absent
        // field.
        try {
            Field declaredField = cls.getDeclaredField("child");
            // setAccessible lets the field be read even if it is not public.
            declaredField.setAccessible(true);
            field = declaredField;
        } catch (Throwable unused) {
        }
        return field;
    }
}
