/*
 * Wraps an optional LogDelegate and reports itself to PerfTracer when constructed. The String
 * overloads forward to the delegate whenever there is one, with no level check. The Function0
 * overloads first check isLoggable and only then run the supplier, so the cost of building a
 * message is paid only when it will be written. log and verbose are aliases for INFO and DEBUG.
 * With a null delegate every method does nothing, and the mode reports as INFO.
 */
package app.replay;

import kotlin.ExceptionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import logging.LogDelegate;

public final class CompositeLogger implements LogDelegate {
    public final LogDelegate delegate;

    public CompositeLogger(LogDelegate delegate) {
        this.delegate = delegate;
        // Each new instance is passed to PerfTracer during construction, before any logging call
        // is made on it.
        PerfTracer.setLogger(this);
    }

    @Override // logging.LogDelegate
    public final void error(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The String overloads skip isLoggable, so their text reaches the delegate whatever its
        // mode.
        LogDelegate logger = this.delegate;
        if (logger != null) {
            logger.error(message);
        }
    }

    @Override // logging.LogDelegate
    public final void debug(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        LogDelegate logger = this.delegate;
        if (logger != null) {
            logger.debug(message);
        }
    }

    @Override // logging.LogDelegate
    public final void info(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        LogDelegate logger = this.delegate;
        if (logger != null) {
            logger.info(message);
        }
    }

    @Override // logging.LogDelegate
    public final void warn(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        LogDelegate logger = this.delegate;
        if (logger != null) {
            logger.warn(message);
        }
    }

    @Override // logging.LogDelegate
    public final LogDelegate.LogMode getLogMode() {
        LogDelegate logger = this.delegate;
        if (logger != null) {
            LogDelegate.LogMode logMode = logger.getLogMode();
            if (logMode != null) {
                return logMode;
            }
        }
        // INFO is reached both when there is no delegate and when the delegate reports a null
        // mode.
        return LogDelegate.LogMode.INFO;
    }

    /**
     * Message suppliers run only when their level is enabled, and go to the delegate's method of
     * the same level (logError to error).
     */
    public final void debug(Function0 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The delegate null check comes first, so without a delegate the supplier is never
        // invoked.
        if (this.delegate != null && isLoggable(LogDelegate.LogMode.DEBUG)) {
            this.delegate.debug((String) message.invoke());
        }
    }

    /**
     * This is named logError, and not error, because error(String) already exists; it forwards to
     * the delegate's error method.
     */
    public final void logError(Function0 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.delegate != null && isLoggable(LogDelegate.LogMode.ERROR)) {
            this.delegate.error((String) message.invoke());
        }
    }

    public final void info(Function0 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.delegate != null && isLoggable(LogDelegate.LogMode.INFO)) {
            this.delegate.info((String) message.invoke());
        }
    }

    public final void warn(Function0 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.delegate != null && isLoggable(LogDelegate.LogMode.WARN)) {
            this.delegate.warn((String) message.invoke());
        }
    }

    /** Routine lines, logged at INFO. */
    public final void log(Function0 message) {
        info(message);
    }

    /** Per-write detail, logged at DEBUG. */
    public final void verbose(Function0 message) {
        debug(message);
    }

    /**
     * True when the delegate's mode (INFO when it reports none) orders at or before logMode, i.e.
     * the message level's ordinal is at least the mode's. Without a delegate, nothing is loggable.
     */
    public final boolean isLoggable(LogDelegate.LogMode logMode) {
        Intrinsics.checkNotNullParameter(logMode, "logMode");
        LogDelegate logger = this.delegate;
        return logger != null && getLogMode().compareTo(logMode) <= 0;
    }

    public final void logException(Throwable throwable, Function0 message) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(message, "message");
        // One ERROR check covers both lines. The message goes first, then the full stack trace as
        // a second error entry.
        if (this.delegate != null && isLoggable(LogDelegate.LogMode.ERROR)) {
            this.delegate.error((String) message.invoke());
            this.delegate.error(ExceptionsKt.stackTraceToString(throwable));
        }
    }
}
