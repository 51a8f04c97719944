/*
 * Connects a reward-video load to the SplashTimerManager that requested it. On success it stores
 * the loaded ad on the manager, registers request info for this unit and tells the manager's
 * current callback that loading finished. On failure it sends the error to that callback and then
 * reports a slot request built from the unit id, code and message.
 */
package ad.loader;

import ad.callback.AdCallbackBase;
import app.ads.util.AdUtils;
import app.ads.util2.AdLoadListener;
import app.ads.util2.LoadFailureListener;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.GroMoreUtils;
import com.lorradex.kwh.at;

public final class RewardLoadCallback implements AdLoadListener, LoadFailureListener {
    public final SplashTimerManager adLoader;
    public final String adUnitId;

    public RewardLoadCallback(SplashTimerManager adLoader, String adUnitId) {
        this.adLoader = adLoader;
        this.adUnitId = adUnitId;
    }

    /**
     * The loaded ad becomes the holder's ad, which the show then uses; the listener hears loaded.
     */
    @Override
    public void onRewardVideoAdLoad(at ad) {
        // The ad is stored before onLoaded is called, so a show started from the listener already
        // finds it; current must be an AdCallbackBase or the cast throws.
        adLoader.handler = ad;
        adLoader.addCallback(GroMoreSdk.buildRequestInfo(2, 2, adUnitId));
        ((AdCallbackBase) adLoader.current).onLoaded();
    }

    public void onLoadFailed(int errorCode, String errorMessage) {
        // The message comes from AdUtils.firstNonEmpty on the SDK message and a fixed fallback,
        // and this one value goes to both the listener and the report.
        final String resolvedMessage = AdUtils.firstNonEmpty(errorMessage, "Reward load failed.");
        SplashTimerManager holder = adLoader;
        ((AdCallbackBase) holder.current).onError(errorCode, resolvedMessage);
        // The listener hears the error before the failure report is sent to the manager.
        holder.onPaidEvent(GroMoreUtils.buildSlotRequest(
                adUnitId,
                2,
                resolvedMessage,
                12,
                errorCode));
    }
}
