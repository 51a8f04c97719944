/*
 * Adapts listener events in two modes. In any mode except 0, each event is renamed to an
 * AdEventForwarder call, with a null forwarder ignored. In mode 0, events reach the next callback
 * only while the wrapped ad reports not ready, and none do once it is ready. Price, click and show
 * events call the next callback's own method, so that callback's mode decides the mapping. Close,
 * error and load events read the next callback's fields directly, and close and error also destroy
 * the ad.
 */
package ads.mediation;

import bridge.BridgeRequest;
import app.ads.AdEventForwarder;
import app.shortcuts.prefs.AdListener;

/**
 * Mode 0 wraps a {@link AdDisplayImpl} and passes events on to another DualModeCallback while the ad
 * is not ready; any other mode forwards events to an {@link AdEventForwarder}.
 */
public final class DualModeCallback extends AdListener {
    /**
     * With mode 0, target is a AdDisplayImpl and next another DualModeCallback. With any other mode,
     * target is a nullable AdEventForwarder and next a BridgeRequest.
     */
    public final int mode;
    public final Object target;
    public final Object next;

    public DualModeCallback(int i, Object obj, Object obj2) {
        super(18);
        this.mode = i;
        this.target = obj;
        this.next = obj2;
    }

    private final void noOp() {
    }

    @Override
    public final void notifyPriceUpdate() {
        switch (this.mode) {
            case 0:
                // Delegation lets the next callback apply its own mode mapping.
                if (!((AdDisplayImpl) this.target).isReady()) {
                    ((DualModeCallback) this.next).notifyPriceUpdate();
                    return;
                }
                return;
            default:
                AdEventForwarder forwarder = (AdEventForwarder) this.target;
                if (forwarder != null) {
                    // Both prices are always reported as 0 from this path.
                    forwarder.onPriceUpdate(0.0F, 0.0F);
                }
                return;
        }
    }

    @Override
    public final void notifyClosed() {
        switch (this.mode) {
            case 0:
                AdDisplayImpl rewardAd = (AdDisplayImpl) this.target;
                if (!rewardAd.isReady()) {
                    // Assumes next was built with a non-zero mode, because its target is cast to
                    // AdEventForwarder and its other field to BridgeRequest.
                    AdEventForwarder nextForwarder = (AdEventForwarder) ((DualModeCallback) this.next).target;
                    if (nextForwarder != null) {
                        nextForwarder.onAdLoad();
                    }
                    // The ad is destroyed after the event is forwarded, and only when it was not
                    // ready.
                    rewardAd.destroy();
                    return;
                }
                return;
            default:
                AdEventForwarder forwarder = (AdEventForwarder) this.target;
                if (forwarder != null) {
                    // A close event is reported to the forwarder as onAdLoad.
                    forwarder.onAdLoad();
                }
                return;
        }
    }

    @Override
    public void notifyUpdate() {
        int i = this.mode;
    }

    @Override
    public final void notifyError(int code, String msg) {
        switch (this.mode) {
            case 0:
                AdDisplayImpl rewardAd = (AdDisplayImpl) this.target;
                if (!rewardAd.isReady()) {
                    DualModeCallback nextCallback = (DualModeCallback) this.next;
                    // Errors go through AdUtils with the next callback's request and forwarder,
                    // and a null forwarder drops them there.
                    AdUtils.notifyError((BridgeRequest) nextCallback.next, (AdEventForwarder) nextCallback.target, code, msg);
                    rewardAd.destroy();
                    return;
                }
                return;
            default:
                AdUtils.notifyError((BridgeRequest) this.next, (AdEventForwarder) this.target, code, msg);
                return;
        }
    }

    @Override
    public final void notifyClicked() {
        switch (this.mode) {
            case 0:
                if (!((AdDisplayImpl) this.target).isReady()) {
                    ((DualModeCallback) this.next).notifyClicked();
                    return;
                }
                return;
            default:
                AdEventForwarder forwarder = (AdEventForwarder) this.target;
                if (forwarder != null) {
                    // A click event is reported as onAdExpose.
                    forwarder.onAdExpose();
                }
                return;
        }
    }

    @Override
    public final void notifyShown() {
        switch (this.mode) {
            case 0:
                if (!((AdDisplayImpl) this.target).isReady()) {
                    ((DualModeCallback) this.next).notifyShown();
                    return;
                }
                return;
            default:
                AdEventForwarder forwarder = (AdEventForwarder) this.target;
                if (forwarder != null) {
                    // A shown event is reported as onAdClosed.
                    forwarder.onAdClosed();
                }
                return;
        }
    }

    @Override
    public final void notifyLoaded() {
        switch (this.mode) {
            case 0:
                if (!((AdDisplayImpl) this.target).isReady()) {
                    // Unlike close and error, a load event in mode 0 does not destroy the ad.
                    AdEventForwarder nextForwarder = (AdEventForwarder) ((DualModeCallback) this.next).target;
                    if (nextForwarder != null) {
                        nextForwarder.onAdDismiss();
                    }
                    return;
                }
                return;
            default:
                AdEventForwarder forwarder = (AdEventForwarder) this.target;
                if (forwarder != null) {
                    forwarder.onAdDismiss();
                }
                return;
        }
    }
}
