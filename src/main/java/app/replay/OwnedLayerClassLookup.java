/*
 * Looks up a layer class by its fully qualified name for a lazily resolved reflection handle, and
 * yields null when the lookup fails.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Initializer for ReflectionLazies.ownedLayerClass: the layer class declaring drawLayer(Canvas), or null. */
public final class OwnedLayerClassLookup extends Lambda implements Function0 {
    public static final OwnedLayerClassLookup INSTANCE = new OwnedLayerClassLookup();

    public OwnedLayerClassLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Any Throwable, whether a missing class or a linkage error, becomes null, so the handle's
        // users must cope with no class.
        try {
            return Class.forName("androidx.compose.ui.node.OwnedLayer");
        } catch (Throwable unused) {
            return null;
        }
    }
}
