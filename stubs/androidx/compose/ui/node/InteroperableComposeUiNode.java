// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.node;

import android.view.View;

public interface InteroperableComposeUiNode {
    View getInteropView();
}
