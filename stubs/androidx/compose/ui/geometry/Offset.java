// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.geometry;

/** Offsets are packed longs: x in the high 32 bits, y in the low 32 bits (float bits). */
public final class Offset {
    public static final Companion Companion = new Companion();

    private Offset() {
    }

    public static final class Companion {
        private Companion() {
        }

        public long getZero_F1C5BW0() {
            return 0L;
        }
    }

    public static float getX_impl(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    public static float getY_impl(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    public static long minus_MK_Hz9U(long a, long b) {
        return OffsetKt.Offset(getX_impl(a) - getX_impl(b), getY_impl(a) - getY_impl(b));
    }

    public static long times_tuRUvjQ(long offset, float factor) {
        return OffsetKt.Offset(getX_impl(offset) * factor, getY_impl(offset) * factor);
    }

    public static boolean equals_impl0(long a, long b) {
        return a == b;
    }

    public static int hashCode_impl(long packed) {
        return Long.hashCode(packed);
    }

    public static String toString_impl(long packed) {
        return "Offset(" + getX_impl(packed) + ", " + getY_impl(packed) + ")";
    }
}
