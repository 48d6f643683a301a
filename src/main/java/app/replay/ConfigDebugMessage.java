package app.replay;

import com.amplitude.android.sessionreplay.config.ConfigManager;
import com.amplitude.android.sessionreplay.config.PrivacyConfig;
import com.amplitude.android.sessionreplay.config.SamplingConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ConfigDebugMessage extends Lambda implements Function0 {
    public final String source;
    public final ConfigManager configManager;

    public ConfigDebugMessage(ConfigManager configManager, String source) {
        super(0);
        this.source = source;
        this.configManager = configManager;
    }

    @Override
    public final Object invoke() {
        // The sampling config is fetched twice, once for capture-enabled and once for sample rate.
        // Every value is read at invocation time, so the message reflects the state then, not at
        // construction.
        SamplingConfig samplingConfig = configManager.sessionReplayConfig.getSamplingConfig();
        SamplingConfig samplingConfig1 = configManager.sessionReplayConfig.getSamplingConfig();
        // A null sampling or privacy config prints "null" for its fields instead of throwing.
        PrivacyConfig privacyConfig = configManager.sessionReplayConfig.getPrivacyConfig();
        // trimIndent drops the blank first and whitespace-only last lines and removes the common
        // sixteen-space indent. That leaves the dashed rules and the source heading flush left,
        // with each setting indented by two spaces.
        return StringsKt.trimIndent(
                "\n" +
                        "                -------------------------------------------\n" +
                        "                "+source+"\n" +
                        "                  configSource: " + configManager.configSource + "\n" +
                        "                  apiKey: " + configManager.apiKey + "\n" +
                        "                  optOut: " + configManager.optOut + "\n" +
                        "                  enableRemoteConfig: " + configManager.enableRemoteConfig + "\n" +
                        "                  captureEnabled: " + (samplingConfig != null ? samplingConfig.getCaptureEnabled() : null) + "\n" +
                        "                  sampleRate: " + (samplingConfig1 != null ? samplingConfig1.getSampleRate() : null) + "\n" +
                        "                  maskLevel: " + (privacyConfig != null ? privacyConfig.getMaskLevel() : null) + "\n" +
                        "                -------------------------------------------\n" +
                        "            "
        );
    }
}
