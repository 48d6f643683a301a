// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.graphics.drawscope;

public interface ContentDrawScope extends DrawScope {
    void drawContent();
}
