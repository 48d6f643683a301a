// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.geometry;

/** Sizes are packed longs: width in the high 32 bits, height in the low 32 bits (float bits). */
public final class Size {
    private Size() {
    }

    public static float getWidth_impl(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    public static float getHeight_impl(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    public static boolean equals_impl0(long a, long b) {
        return a == b;
    }

    public static int hashCode_impl(long packed) {
        return Long.hashCode(packed);
    }

    public static String toString_impl(long packed) {
        return "Size(" + getWidth_impl(packed) + ", " + getHeight_impl(packed) + ")";
    }
}
