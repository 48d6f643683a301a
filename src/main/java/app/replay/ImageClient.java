package app.replay;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The shared SHA-256 digest that gives each image its content id.
 */
public final class ImageClient {
    public static final Lazy client = LazyKt.lazy(Sha256DigestFactory.INSTANCE);

    private ImageClient() {
    }
}
