package app.ads.adapter;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Listens to the Kuaishou splash view of one SplashAdHolder (ad.gdt.callback.DispatchRunnable kind 4):
 * show 1008, click 1009 and skip 1011 go to GroMore's bridge of the ad.
 */
public final class SplashAdListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final SplashAdHolder holder;

    public SplashAdListener(SplashAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdShowStart() {
        holder.send(1008);
    }

    @Override
    public void onAdClicked() {
        holder.send(1009);
    }

    @Override
    public void onSkippedAd() {
        holder.send(1011);
    }
}
