/*
 * Supplies a fixed log message announcing a remote config fetch, through one shared no-argument
 * function instance.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigFetchLog extends Lambda implements Function0 {
    public static final RemoteConfigFetchLog INSTANCE = new RemoteConfigFetchLog();

    public RemoteConfigFetchLog() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Fetched remote config";
    }
}
