/*
 * Lazy initializer that returns a new SHA-256 MessageDigest on every invoke.
 */
package app.replay;

import java.security.MessageDigest;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Sha256DigestFactory extends Lambda implements Function0 {

    public static final Sha256DigestFactory INSTANCE = new Sha256DigestFactory();

    public Sha256DigestFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (Throwable thrown) {
            // Any failure, including the checked NoSuchAlgorithmException, propagates unchanged
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked generic cast lets a checked exception leave a method that declares none.
        throw (T) thrown;
    }
}
