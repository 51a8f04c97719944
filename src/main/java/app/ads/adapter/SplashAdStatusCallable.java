/*
 * Reports a splash ad's status code. Type 0 returns 2 when the holder's ad exists and isAdEnable
 * is true, and returns 4 otherwise, including when the ad is null. Any other type returns
 * holder.getStatus() unchanged.
 */
package app.ads.adapter;

import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.concurrent.Callable;

public final class SplashAdStatusCallable implements Callable {

    public final SplashAdHolder holder;

    public final int taskType;

    public SplashAdStatusCallable(SplashAdHolder holder, int taskType) {
        this.taskType = taskType;
        this.holder = holder;
    }

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0:
                KsSplashScreenAd ksSplashScreenAd = this.holder.ad;
                // The null check comes first, so isAdEnable is never called on a missing ad.
                return (ksSplashScreenAd == null || !ksSplashScreenAd.isAdEnable()) ? 4 : 2;
            default:
                return this.holder.getStatus();
        }
    }
}
