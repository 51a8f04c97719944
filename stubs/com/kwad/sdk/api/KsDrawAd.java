// Stand-in for the Kuaishou SDK's draw (feed video) ad, which can't be had here. Only the members the
// app calls (its view, listen to it) and the listener type it implements
// (app.ads.adapter.DrawAdInteractionListener).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsDrawAd {
    View getDrawView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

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
