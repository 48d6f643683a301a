/*
 * Log message supplier that holds a storage error's text and adds the "Storage error" prefix only
 * when invoke runs.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StorageErrorMessage extends Lambda implements Function0 {
    public final String message;

    public StorageErrorMessage(String message) {
        super(0);
        this.message = message;
    }

    @Override
    public final Object invoke() {
        return "Storage error: " + this.message;
    }
}
