package com.amplitude.android.sessionreplay;

import app.replay.ReplayDiagnostics;

import com.google.gson.Gson;

/**
 * Collects the errors that the library tracks until the next upload sends them.
 */
public final class Diagnostics {
    public static final Diagnostics INSTANCE = new Diagnostics();

    private ReplayDiagnostics diagnostics = new ReplayDiagnostics();

    private Diagnostics() {
    }

    public final synchronized void trackError(String errorType, String source) {
        this.diagnostics.errorMessages.add(source + ": " + errorType);
    }

    public final synchronized void trackError(Throwable error, String source) {
        this.diagnostics.errorMessages.add(source + ": " + error);
    }

    /** The collected diagnostics as JSON; they start again empty. */
    public final synchronized String toJsonAndClear(Gson gson) {
        String json = gson.toJson(this.diagnostics);
        this.diagnostics = new ReplayDiagnostics();
        return json;
    }
}
