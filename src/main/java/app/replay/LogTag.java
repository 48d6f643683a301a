package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Log text for a composition image that could not be rendered. */
public final class LogTag extends Lambda implements Function0 {
    public static final LogTag instance = new LogTag();

    public LogTag() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Failed to render compose image";
    }
}
