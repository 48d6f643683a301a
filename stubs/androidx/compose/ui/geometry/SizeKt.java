// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.geometry;

public final class SizeKt {
    private SizeKt() {
    }

    public static long Size(float width, float height) {
        return OffsetKt.Offset(width, height);
    }
}
