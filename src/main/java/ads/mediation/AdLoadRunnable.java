/*
 * Runs a splash ad load as a single task. It points the owner's host splash manager at the new
 * callback and container, releases what the manager held, and requests a splash ad with the
 * request's code id and placement.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import bridge.BridgeRequest;
import ad.compliance.AdBridge;
import ad.loader.SplashAdManager;

/**
 * Resets the splash ad manager and requests a splash ad into the given container.
 */
public final class AdLoadRunnable implements Runnable {
    public final AdBridge owner;
    public final Activity activity;
    public final ViewGroup container;
    public final BridgeRequest adSlot;
    public final DualModeCallback callback;

    public AdLoadRunnable(AdBridge adBridge, Activity activity, ViewGroup viewGroup, BridgeRequest request, DualModeCallback callback) {
        this.owner = adBridge;
        this.activity = activity;
        this.container = viewGroup;
        this.adSlot = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BridgeRequest request = this.adSlot;
        // Null when the request carries no AdType.
        String codeId = AdUtils.getCodeId(request);
        // The owner's host must be a SplashAdManager, or this cast throws.
        SplashAdManager loaderControl = (SplashAdManager) this.owner.host;
        ViewGroup viewGroup = this.container;
        Activity activity = this.activity;
        // The tracker is assigned before release() and the container and placement after it, and
        // this order is kept.
        loaderControl.loadTracker = this.callback;
        loaderControl.release();
        loaderControl.adContainer = viewGroup;
        // The request payload must be a String placement id.
        loaderControl.placementId = (String) request.payload;
        // The placement id is read back from the field just set, and 0 is passed as the final
        // argument.
        loaderControl.requestSplashAd(activity, viewGroup, codeId, loaderControl.placementId, 0);
    }
}
