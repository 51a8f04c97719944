// Stand-in for the Baidu ad SDK view com.baidu.mobads.sdk.api.FeedNativeView (a feed ad drawn in the
// SDK's own template): shows the placeholder for the ad it is given; a tap on the placeholder is a
// tap on this view.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.lorradex.kwh.Placeholder;

public class FeedNativeView extends FrameLayout {
    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
        removeAllViews();
        addView(Placeholder.create(getContext(), this::performClick), new LayoutParams(-1, -1));
    }
}
