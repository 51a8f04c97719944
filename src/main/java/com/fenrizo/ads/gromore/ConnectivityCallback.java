/*
 * One NetworkCallback class serves two targets, chosen by kind. Kind 0 sends every availability,
 * loss and capability change to a DeferredLogger as "network". Any other kind asks an
 * AppStateMonitor to retry its network check. The target's type must match the kind, or the cast
 * throws ClassCastException.
 */
package com.fenrizo.ads.gromore;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object target;

    public ConnectivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAvailable(Network network) {
        switch (kind) {
            case 0: {
                ((DeferredLogger) target).log("network");
                return;
            }
            default: {
                ((AppStateMonitor) target).retryNetworkCheck();
                return;
            }
        }
    }

    @Override
    public void onLost(Network network) {
        switch (kind) {
            case 0: {
                ((DeferredLogger) target).log("network");
                return;
            }
            default: {
                // A monitor target gets no call on loss; only the base handler runs.
                super.onLost(network);
                return;
            }
        }
    }

    @Override
    public final void onCapabilitiesChanged(
            Network network, NetworkCapabilities capabilities) {
        switch (kind) {
            case 0: {
                ((DeferredLogger) target).log("network");
                return;
            }
            // Capability changes trigger a retry only when the network reports both capabilities,
            // so a change on a network lacking either one causes no retry.
            default: {
                // 12 = INTERNET, 16 = VALIDATED
                if (capabilities != null
                        && capabilities.hasCapability(12)
                        && capabilities.hasCapability(16)) {
                    ((AppStateMonitor) target).retryNetworkCheck();
                }
                return;
            }
        }
    }
}
