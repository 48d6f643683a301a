// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.graphics.Canvas;

public interface DrawContext {
    Canvas getCanvas();

    long getSize_NH_jbRc();

    void setSize_uvyYCjk(long size);

    DrawTransform getTransform();
}
