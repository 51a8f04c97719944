package app.wifi.ui;

import android.view.View;

import com.braravik.wnwifi.coxk1.Coxk1HomeFragment;

/** Click listener that asks the fragment to connect to a Wi-Fi item unless {@code enabled} is set. */
public final class ConnectClickListener implements View.OnClickListener {

    private final boolean enabled;
    private final Coxk1HomeFragment fragment;
    private final WifiItem config;

    public ConnectClickListener(boolean enabled, Coxk1HomeFragment fragment, WifiItem config) {
        this.enabled = enabled;
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public void onClick(View view) {
        // A click connects only when enabled is false, and the tag passed on is always null.
        if (!enabled) {
            fragment.requestConnect(config, null);
        }
    }
}
