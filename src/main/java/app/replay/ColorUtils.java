package app.replay;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public abstract class ColorUtils {
    public static final String toHexString(int color) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Masks off the top eight alpha bits, so 0x80FF0000 becomes 0xFF0000 and is formatted as
        // "#FF0000".
        int rgb = color & 16777215;
        String hex = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(rgb)}, 1));
        Intrinsics.checkNotNullExpressionValue(hex, "format(...)");
        return hex;
    }
}
