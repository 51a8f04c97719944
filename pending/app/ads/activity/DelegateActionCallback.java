/*
 * Maps both au.bm actions onto the delegate activity: each passes the URL to a different g method
 * (hk or qu), then finishes the activity, so either outcome closes the screen.
 */
package app.ads.activity;

import com.lorradex.gc.g;
import com.lorradex.gtf.au;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DelegateActionCallback implements au.bm {

    public final TTDelegateActivity activity;

    public DelegateActionCallback(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override // com.lorradex.gtf.au.bm
    public void qu(String url) {
        g.hk(url);
        this.activity.finish();
    }

    @Override // com.lorradex.gtf.au.bm
    public void bm(String url) {
        g.qu(url);
        this.activity.finish();
    }
}
