/*
 * Finishes the delegate activity when the fn.bm dialog callback fires.
 */
package app.ads.activity;

import android.app.Dialog;

import com.lorradex.gtf.fn;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DialogFinishCallback implements fn.bm {

    public final TTDelegateActivity activity;

    public DialogFinishCallback(TTDelegateActivity instance) {
        this.activity = instance;
    }

    @Override
    public void bm(Dialog dialog) {
        // The passed dialog is not touched; only the activity is finished.
        this.activity.finish();
    }
}
