/*
 * Implements qu.bm so that the no-argument qu and the three-argument bm both finish the delegate
 * activity, ignoring the error code and message, while the no-argument bm does nothing.
 */
package app.ads.activity;

import com.lorradex.iqx.qu;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class FinishOnFailureCallback implements qu.bm {

    public final TTDelegateActivity activity;

    public FinishOnFailureCallback(TTDelegateActivity instance) {
        this.activity = instance;
    }

    @Override
    public void qu() {
        this.activity.finish();
    }

    @Override
    public void bm(int errorCode, String message, boolean once) {
        this.activity.finish();
    }

    @Override
    public void bm() {

    }
}
