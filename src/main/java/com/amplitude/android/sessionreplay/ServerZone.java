package com.amplitude.android.sessionreplay;

/**
 * Where a region's servers are: the upload URL and the remote config URL are settings the app
 * gives.
 */
public final class ServerZone {
    public final String name;
    public final String uploadUrl;
    public final String configUrl;

    public ServerZone(String name, String uploadUrl, String configUrl) {
        this.name = name;
        this.uploadUrl = uploadUrl;
        this.configUrl = configUrl;
    }
}
