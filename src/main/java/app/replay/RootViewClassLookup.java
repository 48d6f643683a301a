/*
 * Looks up the compose host view class by name for a lazily resolved reflection handle, and yields
 * null when it cannot be loaded.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Initializer for ReflectionLazies.rootViewClass: the compose host view class, or null. */
public final class RootViewClassLookup extends Lambda implements Function0 {
    public static final RootViewClassLookup INSTANCE = new RootViewClassLookup();

    public RootViewClassLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Catching Throwable means an app without this class, or any load error, gets null rather
        // than an exception.
        try {
            return Class.forName("androidx.compose.ui.platform.AndroidComposeView");
        } catch (Throwable unused) {
            return null;
        }
    }
}
