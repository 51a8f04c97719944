/*
 * Captures a slot, item and tag at construction and, when run, hands them to the fragment's result
 * method. It keeps no other state.
 */
package app.wifi.ui;

import com.braravik.wnwifi.coxk1.Coxk1HomeFragment;

/** Reports a failed connect attempt to the fragment when run. */
public final class DeferredCallRunnable implements Runnable {

    private final Coxk1HomeFragment fragment;
    private final int slot;
    private final WifiItem config;
    private final String tag;

    public DeferredCallRunnable(Coxk1HomeFragment fragment, int slot, WifiItem config, String tag) {
        this.fragment = fragment;
        this.slot = slot;
        this.config = config;
        this.tag = tag;
    }

    @Override
    public void run() {
        // The outcome passed is always false, so every run counts as a failed attempt for that
        // slot.
        fragment.onConnectAttemptResult(slot, config, tag, false);
    }
}
