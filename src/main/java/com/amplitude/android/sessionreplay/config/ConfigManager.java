package com.amplitude.android.sessionreplay.config;

import app.replay.CompositeLogger;
import app.replay.ConfigDebugMessage;
import app.replay.HttpRequest;
import app.replay.MissingPrivacyConfigMessage;
import app.replay.MissingRemoteConfigMessage;
import app.replay.MissingSamplingConfigMessage;
import app.replay.MissingSessionReplayConfigMessage;
import app.replay.PersistentStorage;
import app.replay.RemoteConfigError;
import app.replay.RemoteConfigErrorMessage;
import app.replay.RemoteConfigFetchErrorMessage;
import app.replay.RemoteConfigFetchLog;
import app.replay.RemoteConfigParseErrorMessage;
import app.replay.SimpleUrlResponse;
import app.replay.StorageConfigError;
import app.replay.StringPair;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

/**
 * Holds the session replay config: the one the app gives, or, with remote config on, the one the
 * config server serves for the api key. The last good remote config is kept in storage and used
 * when a fetch fails.
 */
public final class ConfigManager {
    /** The remote config document holds the session replay config under this key. */
    public static final String SESSION_REPLAY_KEY = "sessionReplay";
    public static final String STORED_CONFIG_KEY = "session-replay-remote-config";

    public final String apiKey;
    public final Boolean optOut;
    public final Boolean enableRemoteConfig;
    public final String configUrl;
    public final PersistentStorage storage;
    public final CompositeLogger logger;
    public final Function2 onConfigChanged;
    public final Gson gson = new Gson();
    public String configSource = "local";
    public SessionReplayConfig sessionReplayConfig;

    public ConfigManager(String apiKey, Boolean optOut, Boolean enableRemoteConfig, SessionReplayConfig sessionReplayConfig,
                         String configUrl, PersistentStorage storage, CompositeLogger logger, Function2 onConfigChanged) {
        this.apiKey = apiKey;
        this.optOut = optOut;
        this.enableRemoteConfig = enableRemoteConfig;
        this.sessionReplayConfig = sessionReplayConfig;
        this.configUrl = configUrl;
        this.storage = storage;
        this.logger = logger;
        this.onConfigChanged = onConfigChanged;
    }

    /**
     * Applies the stored config, then the served one; does nothing while remote config is off. A
     * failed fetch, or a served config missing a section, keeps the stored (or else the local) config.
     */
    public final void fetchRemoteConfig() {
        if (!Boolean.TRUE.equals(this.enableRemoteConfig)) {
            return;
        }
        loadStoredConfig();
        try {
            SimpleUrlResponse response = new HttpRequest("GET", this.configUrl, null, MapsKt.emptyMap(),
                    CollectionsKt.listOf(new StringPair("api_key", this.apiKey)), this.logger).execute();
            if (response.code != 200) {
                this.logger.logError(new RemoteConfigFetchErrorMessage(response));
            } else {
                JsonElement section = this.gson.fromJson(response.body, JsonObject.class).get(SESSION_REPLAY_KEY);
                SessionReplayConfig config = parseSection(section);
                if (config != null) {
                    this.logger.info(RemoteConfigFetchLog.INSTANCE);
                    this.storage.putPref(STORED_CONFIG_KEY, section.toString());
                    apply(config, "remote");
                }
            }
        } catch (JsonSyntaxException e) {
            this.logger.logError(new RemoteConfigParseErrorMessage(e));
        } catch (Exception e) {
            this.logger.logError(new RemoteConfigError(e));
        }
        if (!"remote".equals(this.configSource)) {
            this.logger.warn(new MissingRemoteConfigMessage(this));
        }
        this.logger.debug(new ConfigDebugMessage(this, "Session replay config"));
    }

    /** The config in a section, or null, with a warning, when the section or a part of it is missing. */
    private SessionReplayConfig parseSection(JsonElement section) {
        if (section == null || !section.isJsonObject()) {
            this.logger.warn(MissingSessionReplayConfigMessage.INSTANCE);
            return null;
        }
        SessionReplayConfig config = this.gson.fromJson(section, SessionReplayConfig.class);
        if (config.getSamplingConfig() == null) {
            this.logger.warn(MissingSamplingConfigMessage.INSTANCE);
            return null;
        }
        if (config.getPrivacyConfig() == null) {
            this.logger.warn(MissingPrivacyConfigMessage.instance);
            return null;
        }
        return config;
    }

    private void loadStoredConfig() {
        String stored = this.storage.getPref(STORED_CONFIG_KEY);
        if (stored == null) {
            return;
        }
        try {
            apply(this.gson.fromJson(stored, SessionReplayConfig.class), "storage");
        } catch (JsonSyntaxException e) {
            this.logger.logError(new RemoteConfigErrorMessage(e));
        } catch (Exception e) {
            this.logger.logError(new StorageConfigError(e));
        }
    }

    private void apply(SessionReplayConfig config, String source) {
        SessionReplayConfig old = this.sessionReplayConfig;
        this.sessionReplayConfig = config;
        this.configSource = source;
        this.onConfigChanged.invoke(old, config);
    }
}
