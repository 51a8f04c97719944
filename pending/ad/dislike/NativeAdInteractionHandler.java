package ad.dislike;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * Passes click and exposure straight to the banner controller; all other interaction callbacks,
 * including exposure failure, are ignored.
 */
public final class NativeAdInteractionHandler implements NativeResponse.AdInteractionListener {
    public final BannerAdController controller;

    public NativeAdInteractionHandler(BannerAdController bannerAdController) {
        this.controller = bannerAdController;
    }

    @Override
    public final void onAdClick() {
        this.controller.handleClick();
    }

    @Override
    public final void onADExposed() {
        this.controller.handleExposure();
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
