/*
 * Deferred retry of a splash ad step. Mode 0 calls SplashAdManager.requestSplashAd, and any other
 * mode calls loadSplashAd. Both get the captured activity, container, ad unit and placement, with
 * a depth one higher than the captured depth.
 */
package ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

public final class DelayedCallback implements Runnable {
    public final int mode;

    public final SplashAdManager manager;
    public final Activity activity;
    public final ViewGroup container;
    public final String adUnitId;
    public final String placement;
    public final int depth;

    public DelayedCallback(SplashAdManager manager, Activity activity, ViewGroup container, String adUnitId, String placement, int depth, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.activity = activity;
        this.container = container;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.depth = depth;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                // The depth is raised when the task runs. For example, a task built with depth 2
                // passes 3.
                this.manager.requestSplashAd(this.activity, this.container, this.adUnitId, this.placement, this.depth + 1);
                break;
            default:
                this.manager.loadSplashAd(this.activity, this.container, this.adUnitId, this.placement, this.depth + 1);
        }
    }
}
