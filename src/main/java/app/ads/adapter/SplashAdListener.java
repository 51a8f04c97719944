package app.ads.adapter;

import com.kwad.sdk.api.KsSplashScreenAd;

/** Listens to the Kuaishou splash view of one SplashAdHolder (ad.gdt.callback.DispatchRunnable kind 4). */
public final class SplashAdListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final SplashAdHolder holder;

    public SplashAdListener(SplashAdHolder holder) {
        this.holder = holder;
    }
}
