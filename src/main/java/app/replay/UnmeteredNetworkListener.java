/*
 * Network callback that turns the replay's bandwidth throttler off while the watched network is
 * available and back on when it is lost. Pending data is flushed as soon as throttling is lifted.
 * Both callbacks do nothing while the owner's holder is null.
 */
package app.replay;

import android.net.ConnectivityManager;
import android.net.Network;
import kotlin.jvm.internal.Intrinsics;
import logging.LogDelegate;

public final class UnmeteredNetworkListener extends ConnectivityManager.NetworkCallback {

    public final BandwidthOwner owner;

    public UnmeteredNetworkListener(BandwidthOwner bandwidthOwner) {
        this.owner = bandwidthOwner;
    }

    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        // The holder is read anew on each callback; while it is null, the throttler and the
        // pending data are left untouched.
        ReplayHolder state = this.owner.holder;
        if (state != null) {
            LogDelegate logger = state.replay.getLogger();
            if (logger != null) {
                logger.debug("UnmeteredNetworkListener, onNetworkAvailable, disabling bandwidth throttler.");
            }
            state.replay.bandwidthThrottler.enabled = false;
            // The flush comes after disabling the throttler, so the data it sends is not
            // throttled.
            state.replay.flush();
        }
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        ReplayHolder state = this.owner.holder;
        if (state != null) {
            LogDelegate logger = state.replay.getLogger();
            if (logger != null) {
                logger.debug("UnmeteredNetworkListener, onNetworkUnavailable, enabling bandwidth throttler.");
            }
            state.replay.bandwidthThrottler.enabled = true;
        }
    }
}
