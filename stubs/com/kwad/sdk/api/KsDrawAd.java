// Stand-in for the Kuaishou SDK's draw (feed video) ad, which can't be had here. Only the listener
// type that the app implements (app.ads.adapter.DrawAdInteractionListener).
package com.kwad.sdk.api;

public interface KsDrawAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayError();

        void onVideoPlayEnd();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayStart();
    }
}
