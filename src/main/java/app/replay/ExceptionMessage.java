package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Log text for a draw modifier node that threw while recording. */
public final class ExceptionMessage extends Lambda implements Function0 {
    public final Exception exception;

    public ExceptionMessage(Exception exception) {
        super(0);
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        return "Failed to draw compose modifier node: " + this.exception;
    }
}
