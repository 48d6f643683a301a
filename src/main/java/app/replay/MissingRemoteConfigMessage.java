/*
 * Builds the fallback notice when no remote config is available. It reads the manager's
 * configSource when invoked, not when the supplier is created.
 */
package app.replay;

import com.amplitude.android.sessionreplay.config.ConfigManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MissingRemoteConfigMessage extends Lambda implements Function0 {
    public final ConfigManager configManager;

    public MissingRemoteConfigMessage(ConfigManager configManager) {
        super(0);
        this.configManager = configManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Missing remote config, using " + this.configManager.configSource + " config";
    }
}
