// Stand-in for the Kuaishou SDK's interstitial ad, which can't be had here. Only the members the app
// calls (show it over an activity, listen to it) and the listener type it implements.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd {
    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();
    }
}
