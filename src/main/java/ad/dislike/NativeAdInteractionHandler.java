/*
 * Forwards Baidu native ad clicks and exposures straight to callAdClick and callAdShow on an
 * AdCallbackHolder2, while all other interaction callbacks are left empty.
 */
package ad.dislike;

import com.baidu.mobads.sdk.api.NativeResponse;

public final class NativeAdInteractionHandler implements NativeResponse.AdInteractionListener {
    public final AdCallbackHolder2 controller;

    public NativeAdInteractionHandler(AdCallbackHolder2 bannerAdController) {
        this.controller = bannerAdController;
    }

    @Override
    public final void onAdClick() {
        this.controller.callAdClick();
    }

    @Override
    public final void onADExposed() {
        // Exposure, not a status change, is what reports the ad as shown.
        this.controller.callAdShow();
    }

    @Override
    public final void onADStatusChanged() {
    }

    @Override
    public final void onAdUnionClick() {
    }

    @Override
    public final void onADExposureFailed(int i) {
    }

    @Override
    public final void adActRewardSuccess() {
    }

    @Override
    public final void adActReward(int i) {
    }
}
