/*
 * A lazy log message, shared through a single instance, that says recording was skipped because
 * the session id was invalid and must be a positive integer.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidSessionIdMessage extends Lambda implements Function0 {
    public static final InvalidSessionIdMessage INSTANCE = new InvalidSessionIdMessage();

    public InvalidSessionIdMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Session is not being recorded due to invalid sessionId. sessionId must be a positive integer, usually Date().time.";
    }
}
