// Stand-in for the Baidu ad SDK view com.baidu.mobads.sdk.api.XNativeView (a feed ad's video view):
// only pause and resume, which the app calls; no video plays here.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void pause() {
    }

    public void resume() {
    }
}
