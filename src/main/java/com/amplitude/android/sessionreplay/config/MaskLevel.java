package com.amplitude.android.sessionreplay.config;

/**
 * How much of the screen is masked: LIGHT masks sensitive inputs only, MEDIUM every text input,
 * CONSERVATIVE every text.
 */
public enum MaskLevel {
    LIGHT,
    MEDIUM,
    CONSERVATIVE
}
