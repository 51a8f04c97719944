// Stand-in for the Kuaishou SDK's interstitial ad, which can't be had here. Only the member the app
// calls: show it over an activity.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd {
    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);
}
