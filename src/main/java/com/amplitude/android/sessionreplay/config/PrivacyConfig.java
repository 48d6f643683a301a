/*
 * Carries the mask level that the privacy section of a session replay config sets, read through
 * one getter.
 */
package com.amplitude.android.sessionreplay.config;

public final class PrivacyConfig {
    private final MaskLevel maskLevel;

    public PrivacyConfig(MaskLevel maskLevel) {
        this.maskLevel = maskLevel;
    }

    /** Null masks nothing. */
    public final MaskLevel getMaskLevel() {
        return this.maskLevel;
    }
}
