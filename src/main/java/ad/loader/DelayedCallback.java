package ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Re-enters the splash manager later with the same arguments and depth plus one. Mode 0 calls
 * requestSplashAd; any other mode calls loadSplashAd.
 */
public final class DelayedCallback implements Runnable {
    public final int mode;

    public final SplashAdManager handler;
    public final Activity activity;
    public final ViewGroup container;
    public final String title;
    public final String message;
    public final int depth;

    public DelayedCallback(SplashAdManager handler, Activity activity, ViewGroup container, String title, String message, int depth, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.activity = activity;
        this.container = container;
        this.title = title;
        this.message = message;
        this.depth = depth;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                this.handler.requestSplashAd(this.activity, this.container, this.title, this.message, this.depth + 1);
                break;
            default:
                this.handler.loadSplashAd(this.activity, this.container, this.title, this.message, this.depth + 1);
        }
    }
}
