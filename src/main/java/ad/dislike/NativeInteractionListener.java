/*
 * Passes a native ad's exposure and click events to the owning AdCallbackHolder2's show and click
 * callbacks. Reward, status-change, exposure-failure and union-click events are received but not
 * acted on.
 */
package ad.dislike;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * 事件监听
 */
public final class NativeInteractionListener implements NativeResponse.AdInteractionListener {

    public final AdCallbackHolder2 owner;

    public NativeInteractionListener(AdCallbackHolder2 owner) {
        this.owner = owner;
    }

    @Override
    public void adActReward(int adActRewardType) {
    }

    @Override
    public void adActRewardSuccess() {
    }

    @Override
    public void onADExposed() {
        // 广告曝光成功回调
        owner.callAdShow();
    }

    @Override
    public void onADStatusChanged() {
    }

    /**
     * The holder gets no show call on this path, so a failed exposure is not reported anywhere.
     */
    @Override
    public void onADExposureFailed(int reason) {
        // 广告曝光失败
    }

    @Override
    public void onAdClick() {
        // 广告点击时回调
        owner.callAdClick();
    }

    @Override
    public void onAdUnionClick() {
    }
}
