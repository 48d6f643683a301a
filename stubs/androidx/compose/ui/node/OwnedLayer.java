// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.node;

import androidx.compose.ui.graphics.Canvas;

/** Declares drawLayer(Canvas), which a reflective lookup asks for; nothing implements it here. */
public interface OwnedLayer {
    void drawLayer(Canvas canvas);
}
