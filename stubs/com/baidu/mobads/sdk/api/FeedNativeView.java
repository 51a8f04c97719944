// Stand-in for the Baidu ad SDK view com.baidu.mobads.sdk.api.FeedNativeView (a feed ad drawn in the
// SDK's own template): a plain frame; the ad's placeholder is drawn into it when the ad is registered
// on it (XAdNativeResponse.registerViewForInteraction).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class FeedNativeView extends FrameLayout {
    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
    }
}
