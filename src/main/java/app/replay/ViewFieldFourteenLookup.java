package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Initializer for ReflectionLazies.viewFieldFourteen: the layer class declaring drawLayer(Canvas), or null. */
public final class ViewFieldFourteenLookup extends Lambda implements Function0 {
    public static final ViewFieldFourteenLookup INSTANCE = new ViewFieldFourteenLookup();

    public ViewFieldFourteenLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            return Class.forName("androidx.compose.ui.node.OwnedLayer");
        } catch (Throwable unused) {
            return null;
        }
    }
}
