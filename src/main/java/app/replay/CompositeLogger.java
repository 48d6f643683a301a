package app.replay;

import kotlin.ExceptionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards to an optional delegate; with no delegate every call is a no-op. Constructing an
 * instance registers it with PerfTracer.
 */
public final class CompositeLogger implements n1.a_2 {
    public final n1.a_2 delegate;

    public CompositeLogger(n1.a_2 delegate) {
        this.delegate = delegate;
        PerfTracer.setLogger(this);
    }

    @Override // n1.a_2
    public final void a(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        n1.a_2 logger = this.delegate;
        if (logger != null) {
            logger.a(message);
        }
    }

    @Override // n1.a_2
    public final void b(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        n1.a_2 logger = this.delegate;
        if (logger != null) {
            logger.b(message);
        }
    }

    @Override // n1.a_2
    public final void c(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        n1.a_2 logger = this.delegate;
        if (logger != null) {
            logger.c(message);
        }
    }

    @Override // n1.a_2
    public final void d(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        n1.a_2 logger = this.delegate;
        if (logger != null) {
            logger.d(message);
        }
    }

    /**
     * Falls back to INFO when there is no delegate or it reports no mode.
     */
    @Override // n1.a_2
    public final n1.a_2.a_3 e() {
        n1.a_2 logger = this.delegate;
        if (logger != null) {
            n1.a_2.a_3 logMode = logger.e();
            if (logMode != null) {
                return logMode;
            }
        }
        return n1.a_2.a_3.INFO;
    }

    /**
     * Message suppliers run only when their level is enabled. Routing: debug goes to b, errors to
     * a, info to c and warn to d.
     */
    public final void debug(Function0 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.delegate != null && isLoggable(n1.a_2.a_3.DEBUG)) {
            this.delegate.b((String) message.invoke());
        }
    }

    public final void logError(Function0 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.delegate != null && isLoggable(n1.a_2.a_3.ERROR)) {
            this.delegate.a((String) message.invoke());
        }
    }

    public final void info(Function0 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.delegate != null && isLoggable(n1.a_2.a_3.INFO)) {
            this.delegate.c((String) message.invoke());
        }
    }

    public final void warn(Function0 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.delegate != null && isLoggable(n1.a_2.a_3.WARN)) {
            this.delegate.d((String) message.invoke());
        }
    }

    /**
     * True when the delegate's mode orders at or before logMode, i.e. the message level's ordinal
     * is at least the mode's. Without a delegate, nothing is loggable.
     */
    public final boolean isLoggable(n1.a_2.a_3 logMode) {
        Intrinsics.checkNotNullParameter(logMode, "logMode");
        n1.a_2 logger = this.delegate;
        return logger != null && logger.e().compareTo(logMode) <= 0;
    }

    /**
     * Writes two error lines: the message first, then the full stack trace.
     */
    public final void logException(Throwable throwable, Function0 message) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.delegate != null && isLoggable(n1.a_2.a_3.ERROR)) {
            this.delegate.a((String) message.invoke());
            this.delegate.a(ExceptionsKt.stackTraceToString(throwable));
        }
    }
}
