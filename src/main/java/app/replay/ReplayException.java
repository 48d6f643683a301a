package app.replay;

import kotlin.jvm.internal.Intrinsics;

public final class ReplayException extends Exception {
    public ReplayException(String msg) {
        super(msg);
        // A null message is rejected, but only after super has received it.
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
