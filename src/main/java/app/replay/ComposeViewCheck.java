/*
 * Reports, as a Boolean, whether androidx.compose.ui.platform.AndroidComposeView can be loaded.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComposeViewCheck extends Lambda implements Function0 {
    public static final ComposeViewCheck INSTANCE = new ComposeViewCheck();

    public ComposeViewCheck() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The lookup runs on each invoke, and any Throwable, not only ClassNotFoundException,
        // counts as absent.
        try {
            Class.forName("androidx.compose.ui.platform.AndroidComposeView");
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }
}
