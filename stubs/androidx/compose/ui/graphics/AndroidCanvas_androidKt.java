// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.graphics;

public final class AndroidCanvas_androidKt {
    private AndroidCanvas_androidKt() {
    }

    public static Canvas Canvas(android.graphics.Canvas canvas) {
        return new AndroidCanvas(canvas);
    }

    public static android.graphics.Canvas getNativeCanvas(Canvas canvas) {
        return ((AndroidCanvas) canvas).internalCanvas;
    }
}
