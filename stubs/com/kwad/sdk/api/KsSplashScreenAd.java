// Stand-in for the Kuaishou SDK's splash ad, which can't be had here. Only the members the app
// calls: whether the ad can still be shown, and its view for a container.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsSplashScreenAd {
    boolean isAdEnable();

    View getView(Context context, SplashScreenAdInteractionListener listener);

    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onSkippedAd();
    }
}
