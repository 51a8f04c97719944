/*
 * Adapts AdCallbackBase events to an AdEventForwarder under different names. Cancel becomes
 * onAdLoad, video end becomes onAdDismiss, touch becomes onPriceUpdate with both values, expose
 * stays onAdExpose and reward becomes onAdClosed. Errors are built into an AdResult by AdUtils. A
 * null listener makes every event a no-op, including errors, which AdUtils drops.
 */
package ads.mediation;

import bridge.BridgeRequest;
import app.ads.AdEventForwarder;
import ad.callback.AdCallbackBase;

/**
 * Forwards ad callbacks to an {@link AdEventForwarder}; errors are wrapped through {@link AdUtils}.
 */
public final class RewardCallbackAdapter extends AdCallbackBase {
    public final AdEventForwarder listener;
    public final BridgeRequest adSlot;

    public RewardCallbackAdapter(AdEventForwarder adEventForwarder, BridgeRequest bridgeRequest) {
        super(16);
        this.listener = adEventForwarder;
        this.adSlot = bridgeRequest;
    }

    @Override
    public final void notifyCancel() {
        AdEventForwarder adEventForwarder = this.listener;
        if (adEventForwarder != null) {
            adEventForwarder.onAdLoad();
        }
    }

    @Override
    public final void notifyVideoEnd() {
        AdEventForwarder adEventForwarder = this.listener;
        if (adEventForwarder != null) {
            adEventForwarder.onAdDismiss();
        }
    }

    @Override
    public final void notifyTouch(float eCPM, float price) {
        AdEventForwarder adEventForwarder = this.listener;
        if (adEventForwarder != null) {
            // Unlike DualModeCallback, this path passes the real eCPM and price values on.
            adEventForwarder.onPriceUpdate(eCPM, price);
        }
    }

    @Override
    public final void notifyError(int code, String msg) {
        AdUtils.notifyError(this.adSlot, this.listener, code, msg);
    }

    @Override
    public final void notifyExpose() {
        AdEventForwarder adEventForwarder = this.listener;
        if (adEventForwarder != null) {
            adEventForwarder.onAdExpose();
        }
    }

    @Override
    public final void notifyReward() {
        AdEventForwarder adEventForwarder = this.listener;
        if (adEventForwarder != null) {
            adEventForwarder.onAdClosed();
        }
    }
}
