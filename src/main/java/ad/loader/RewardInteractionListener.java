/*
 * Each reward-video event first reaches the AdCallbackBase held in loader.current. A type-2 record
 * is then built for loader.source, labelled with the scene, and a copy goes to loader.addCallback.
 * Only a show also uploads revenue, through the at ad held in loader.handler.
 */
package ad.loader;

import ad.callback.AdCallbackBase;

import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.RealtimeRevenueReporter;
import com.fenrizo.ads.gromore.RequestPolicy;
import com.lorradex.kwh.at;

/**
 * Show-time events of a reward video: each goes to the loader's current callback, then a record
 * with the loader's code id and the show scene is reported. A show also uploads its revenue.
 */
public final class RewardInteractionListener implements at.RewardAdInteractionListener {
    public final SplashTimerManager loader;
    public final String scene;

    public RewardInteractionListener(SplashTimerManager loader, String scene) {
        this.loader = loader;
        this.scene = scene;
    }

    /**
     * status is the event code: 5 show, 6 click, 7 close, 11 reward. Only a reward carries a real
     * validity flag and amount; the other events send false and 0.
     */
    private void report(int status, boolean rewardValid, int rewardAmount) {
        RequestPolicy event = GroMoreSdk.buildRequestInfo(2, status, (String) loader.source);
        event.label = scene;
        event.enabled = rewardValid;
        event.timeoutMs = rewardAmount;
        loader.addCallback(new RequestPolicy(event));
    }

    @Override
    public void onAdShow() {
        ((AdCallbackBase) loader.current).onShown();
        report(5, false, 0);
        // Revenue is reported after the show record, using the mediation manager of the ad held in
        // loader.handler.
        RealtimeRevenueReporter.reportShowRevenue(((at) loader.handler).getMediationManager(), (String) loader.source, scene,
                GroMoreSdk.stateHolder.request.context, GroMoreSdk.getConfig(), "Reward");
    }

    @Override
    public void onAdVideoBarClick() {
        ((AdCallbackBase) loader.current).onClicked();
        report(6, false, 0);
    }

    @Override
    public void onAdClose() {
        ((AdCallbackBase) loader.current).onClosed();
        report(7, false, 0);
    }

    /**
     * The SDK passes validity then amount, but the callback takes amount then validity. A valid
     * reward of 10 reaches onRewardArrived(10, true), and its record has enabled true and
     * timeoutMs 10.
     */
    @Override
    public void onRewardArrived(boolean rewardValid, int rewardAmount) {
        ((AdCallbackBase) loader.current).onRewardArrived(rewardAmount, rewardValid);
        report(11, rewardValid, rewardAmount);
    }
}
