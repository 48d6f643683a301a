// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.layout;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

public interface LayoutInfo {
    List<ModifierInfo> getModifierInfo();

    int getWidth();

    int getHeight();

    LayoutCoordinates getCoordinates();

    boolean isPlaced();

    boolean isAttached();

    Density getDensity();

    LayoutDirection getLayoutDirection();
}
