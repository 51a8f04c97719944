/*
 * Ticks every 250 ms over the given duration. Each tick maps elapsed time to a percentage that
 * ProgressMath scales against 96, then asks the fragment whether it is connected to the item's
 * name. A match reports success. The finish callback sets the bar to 100 and reports failure.
 */
package app.wifi.ui;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import com.braravik.wnwifi.coxk1.Coxk1HomeFragment;

import numbers.ProgressMath;

/**
 * Advances the connecting {@link ProgressBar} (capped at 96 while ticking) and reports the
 * connect result to the fragment when the timer finishes or the network is connected.
 */
public final class ProgressCountdownTimer extends CountDownTimer {

    private final long durationMs;
    private final ProgressBar progressBar;
    private final Coxk1HomeFragment fragment;
    private final WifiItem config;
    private final int slot;
    private final String tag;

    public ProgressCountdownTimer(long durationMs, ProgressBar progressBar, Coxk1HomeFragment fragment, WifiItem config, int slot, String tag) {
        // The 250 ms interval sets how often onTick updates the bar and polls the connection.
        super(durationMs, 250);
        this.durationMs = durationMs;
        this.progressBar = progressBar;
        this.fragment = fragment;
        this.config = config;
        this.slot = slot;
        this.tag = tag;
    }

    @Override
    public void onFinish() {
        progressBar.setProgress(100);
        fragment.onConnectAttemptResult(slot, config, tag, false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed share as a percentage: with durationMs 10000 and 7500 left, (2500*100)/10000
        // gives 25 before scaling. A durationMs of zero makes this integer division throw
        // ArithmeticException.
        int progress = ProgressMath.scaleProgress((int) (((durationMs - millisUntilFinished) * 100) / durationMs), 96);
        progressBar.setProgress(progress);
        // This method does not cancel the timer, so a match on later ticks reports success again.
        if (fragment.isConnectedTo(config.getName())) {
            fragment.onConnectAttemptResult(slot, config, tag, true);
        }
    }
}
