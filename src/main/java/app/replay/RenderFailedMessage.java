/*
 * Stateless log message supplier for a failed view snapshot render. The text never changes, so the
 * single INSTANCE serves every use.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RenderFailedMessage extends Lambda implements Function0 {
    public static final RenderFailedMessage INSTANCE = new RenderFailedMessage();

    public RenderFailedMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Failed to render view snapshot";
    }
}
