/*
 * Log message supplier for a file whose size could not be read. It keeps the file's URI and builds
 * the text only when invoke runs.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MissingFileSizeMessage extends Lambda implements Function0 {
    public final String uri;

    public MissingFileSizeMessage(String uri) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        return "Unable to read the size of missing file " + this.uri;
    }
}
