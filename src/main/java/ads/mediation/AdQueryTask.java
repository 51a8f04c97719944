/*
 * Turns ad listener notifications into AdEventForwarder calls, acting only while AdUtils.isStopped
 * reports true for the stored bridge. Each notify method makes one forwarder call, skipped when
 * the forwarder is null, and several then clean up. Skipped video and closed release the bridge.
 * Cached shows the bridge's AdDisplayImpl on its Activity and destroys it if show fails. Error
 * reports through AdUtils with the second bridge and destroys the display.
 */
package ads.mediation;

import android.app.Activity;

import app.ads.AdEventForwarder;
import app.shortcuts.prefs.AdListener;
import bridge.BridgeRequest;

public final class AdQueryTask extends AdListener {
    public final BridgeRequest bridge;
    public final AdEventForwarder listener;
    public final BridgeRequest errorBridge;

    public AdQueryTask(BridgeRequest bridge, AdEventForwarder adEventForwarder, BridgeRequest bridge2) {
        super(17);
        this.bridge = bridge;
        this.listener = adEventForwarder;
        this.errorBridge = bridge2;
    }

    @Override // app.shortcuts.prefs.AdListener
    public final void notifySkippedVideo() {
        BridgeRequest adBridge = this.bridge;
        // isStopped is called even with a null bridge; the null check below only guards release.
        if (AdUtils.isStopped(adBridge)) {
            AdEventForwarder adEventForwarder = this.listener;
            if (adEventForwarder != null) {
                adEventForwarder.onAdDestroy();
            }
            if (adBridge != null) {
                adBridge.release();
            }
        }
    }

    @Override // app.shortcuts.prefs.AdListener
    public final void notifyCached() {
        BridgeRequest adBridge = this.bridge;
        if (AdUtils.isStopped(adBridge)) {
            AdEventForwarder adEventForwarder = this.listener;
            if (adEventForwarder != null) {
                // The loaded event is sent before showing, so the forwarder hears of the load even
                // if show then fails and the display is destroyed.
                adEventForwarder.onAdLoaded();
            }
            if (adBridge != null) {
                // Here bridge.payload must hold an Activity and bridge.context an AdDisplayImpl, or the
                // casts throw.
                Activity activity = (Activity) adBridge.payload;
                AdDisplayImpl adSlot = (AdDisplayImpl) adBridge.context;
                // A false result from show means nothing was displayed, so the display is
                // destroyed here.
                if (!adSlot.show(activity)) {
                    adSlot.destroy();
                }
            }
        }
    }

    @Override // app.shortcuts.prefs.AdListener
    public final void notifyClosed() {
        BridgeRequest adBridge = this.bridge;
        if (AdUtils.isStopped(adBridge)) {
            AdEventForwarder adEventForwarder = this.listener;
            if (adEventForwarder != null) {
                adEventForwarder.onAdLoad();
            }
            if (adBridge != null) {
                adBridge.release();
            }
        }
    }

    @Override // app.shortcuts.prefs.AdListener
    public final void notifyError(int errorCode, String errorMsg) {
        BridgeRequest adBridge = this.bridge;
        if (AdUtils.isStopped(adBridge)) {
            // The error goes out through errorBridge, not the bridge checked above, and the
            // forwarder is handed to AdUtils even when null.
            AdUtils.notifyError(this.errorBridge, this.listener, errorCode, errorMsg);
            if (adBridge != null) {
                ((AdDisplayImpl) adBridge.context).destroy();
            }
        }
    }

    @Override // app.shortcuts.prefs.AdListener
    public final void notifyClicked() {
        // The forwarder calls here follow the code, not the names: clicked forwards onAdExpose,
        // shown forwards onAdClosed and loaded forwards onAdDismiss, and these three do no
        // cleanup.
        if (AdUtils.isStopped(this.bridge)) {
            AdEventForwarder adEventForwarder = this.listener;
            if (adEventForwarder != null) {
                adEventForwarder.onAdExpose();
            }
        }
    }

    @Override // app.shortcuts.prefs.AdListener
    public final void notifyShown() {
        if (AdUtils.isStopped(this.bridge)) {
            AdEventForwarder adEventForwarder = this.listener;
            if (adEventForwarder != null) {
                adEventForwarder.onAdClosed();
            }
        }
    }

    @Override // app.shortcuts.prefs.AdListener
    public final void notifyLoaded() {
        if (AdUtils.isStopped(this.bridge)) {
            AdEventForwarder adEventForwarder = this.listener;
            if (adEventForwarder != null) {
                adEventForwarder.onAdDismiss();
            }
        }
    }
}
