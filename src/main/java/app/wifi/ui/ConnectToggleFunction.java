/*
 * Takes a boolean outcome and routes it to the fragment for the stored item and tag. Success
 * starts the connection, and failure runs the failure display. Nothing happens once the fragment
 * is no longer started.
 */
package app.wifi.ui;

import com.braravik.wnwifi.coxk1.Coxk1HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result callback: while the fragment is started, connects on {@code true} and shows the
 * failure handling otherwise.
 */
public final class ConnectToggleFunction implements Function1 {

    private final Coxk1HomeFragment fragment;
    private final WifiItem config;
    private final String tag;

    public ConnectToggleFunction(Coxk1HomeFragment fragment, WifiItem config, String tag) {
        this.fragment = fragment;
        this.config = config;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object adOrSuccess) {
        // The cast and unboxing throw if the argument is null or not a Boolean.
        boolean success = ((Boolean) adOrSuccess);
        // The check keeps a late result from acting on a fragment that has stopped.
        if (fragment.started) {
            if (success) {
                fragment.dispatchConnect(config, tag);
            } else {
                fragment.showConnectFailure(config);
            }
        }
        return Unit.INSTANCE;
    }
}
