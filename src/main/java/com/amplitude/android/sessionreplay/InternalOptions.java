package com.amplitude.android.sessionreplay;

public final class InternalOptions {
    private final boolean logPayloads;

    public InternalOptions(boolean logPayloads) {
        this.logPayloads = logPayloads;
    }

    /** Logs each upload's events, pretty-printed, at DEBUG. */
    public final boolean getLogPayloads() {
        return this.logPayloads;
    }
}
