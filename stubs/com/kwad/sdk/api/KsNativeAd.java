// Stand-in for the Kuaishou SDK's native (self-render) ad, which can't be had here. Only the members
// the app calls, and the listener type it implements.
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd {
    String getAppName();

    String getAdDescription();

    String getActionDescription();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
