// Stand-in for the Tencent GDT SDK view com.qq.e.ads.nativ.widget.NativeAdContainer.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
