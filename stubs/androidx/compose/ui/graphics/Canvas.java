// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.graphics;

public interface Canvas {
    void translate(float dx, float dy);

    void scale(float sx, float sy);
}
