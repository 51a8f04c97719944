package app.ads.adapter;

import com.kwad.sdk.api.KsSplashScreenAd;

/** One loaded Kuaishou splash ad (shown by ad.gdt.callback.DispatchRunnable kind 4). */
public final class SplashAdHolder {
    public KsSplashScreenAd ad;

    /** 2 while the ad can still be shown, 4 when it is missing or no longer enabled. */
    public int getStatus() {
        return (Integer) new SplashAdStatusCallable(this, 0).call();
    }
}
