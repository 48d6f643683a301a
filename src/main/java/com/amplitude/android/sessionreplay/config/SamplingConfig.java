/*
 * Holds the sampling section of a session replay config, whether capture is on and the sample
 * rate, both boxed so that either can be null.
 */
package com.amplitude.android.sessionreplay.config;

public final class SamplingConfig {
    private final Boolean captureEnabled;
    private final Number sampleRate;

    public SamplingConfig(Boolean captureEnabled, Number sampleRate) {
        this.captureEnabled = captureEnabled;
        this.sampleRate = sampleRate;
    }

    public final Boolean getCaptureEnabled() {
        return this.captureEnabled;
    }

    /** The share of sessions recorded, from 0 to 1. */
    public final Number getSampleRate() {
        return this.sampleRate;
    }
}
