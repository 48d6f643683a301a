/*
 * Pairs the sampling and privacy sections of a session replay config; Gson fills both fields from
 * JSON, and ConfigManager.parseSection rejects a served config in which either one is null.
 */
package com.amplitude.android.sessionreplay.config;

import com.google.gson.annotations.SerializedName;

/**
 * The settings that the config server serves, as JSON:
 * {"sampling":{"captureEnabled":true,"sampleRate":1.0},"privacy":{"maskLevel":"MEDIUM"}}.
 */
public final class SessionReplayConfig {
    /**
     * Gson reads and writes these JSON keys, not the field names, so changing either string breaks
     * configs already kept in storage.
     */
    @SerializedName("sampling")
    private final SamplingConfig samplingConfig;
    @SerializedName("privacy")
    private final PrivacyConfig privacyConfig;

    public SessionReplayConfig(SamplingConfig samplingConfig, PrivacyConfig privacyConfig) {
        this.samplingConfig = samplingConfig;
        this.privacyConfig = privacyConfig;
    }

    public final SamplingConfig getSamplingConfig() {
        return this.samplingConfig;
    }

    public final PrivacyConfig getPrivacyConfig() {
        return this.privacyConfig;
    }
}
