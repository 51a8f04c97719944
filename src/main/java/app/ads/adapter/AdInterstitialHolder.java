package app.ads.adapter;

import com.kwad.sdk.api.KsInterstitialAd;

/**
 * One Kuaishou interstitial: the loaded ad and the slot values it was loaded with (payload, a
 * slot.MediationAdSlotValueSet), shown by ad.gdt.callback.AdActionRunnable kind 3.
 */
public final class AdInterstitialHolder {
    public KsInterstitialAd ad;
    public Object payload;
}
