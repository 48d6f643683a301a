package app.replay;

import android.net.ConnectivityManager;
import android.net.Network;

public final class UnmeteredNetworkListener extends ConnectivityManager.NetworkCallback {

    public final BandwidthOwner owner;

    public UnmeteredNetworkListener(BandwidthOwner bandwidthOwner) {
        this.owner = bandwidthOwner;
    }

    @Override
    public final void onAvailable(Network network) {
        P9.k_2.g(network, "network");
        // Events arriving while no listener is set are ignored.
        NetworkChangeHandler state = this.owner.listener;
        if (state != null) {
            n1.a_2 logger = state.replay.getLogger();
            if (logger != null) {
                logger.b("UnmeteredNetworkListener, onNetworkAvailable, disabling bandwidth throttler.");
            }
            // Throttling is switched off before pending data is flushed. Losing the network only
            // re-enables throttling and does not flush.
            state.replay.bandwidthThrottler.enabled = false;
            state.replay.flush();
        }
    }

    @Override
    public final void onLost(Network network) {
        P9.k_2.g(network, "network");
        NetworkChangeHandler state = this.owner.listener;
        if (state != null) {
            n1.a_2 logger = state.replay.getLogger();
            if (logger != null) {
                logger.b("UnmeteredNetworkListener, onNetworkUnavailable, enabling bandwidth throttler.");
            }
            state.replay.bandwidthThrottler.enabled = true;
        }
    }
}
