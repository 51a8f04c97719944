/*
 * Handles three qu.bm dialog actions for the delegate activity, all keyed by one message string.
 * The bm and qu actions pass the message to a g method and finish the activity. The s action
 * either does the same or swaps the activity's mQoiDY dialog for a held follow-up dialog, chosen
 * by finishDirectly.
 */
package app.ads.activity;

import android.app.Dialog;

import com.lorradex.gc.g;
import com.lorradex.gtf.qu;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DialogActionCallback implements qu.bm {

    public final String message;
    public final TTDelegateActivity activity;
    public final boolean finishDirectly;
    public final Dialog dialog;

    public DialogActionCallback(TTDelegateActivity activity, String message, boolean finishDirectly, Dialog dialog) {
        this.activity = activity;
        this.message = message;
        this.finishDirectly = finishDirectly;
        this.dialog = dialog;
    }

    @Override
    public void s(Dialog dialog) {
        // With no mQoiDY dialog on the activity, neither branch runs.
        if (this.activity.mQoiDY != null) {
            if (this.finishDirectly) {
                g.hk(this.message);
                this.activity.finish();
            } else {
                // The follow-up is shown before mQoiDY is dismissed; a null follow-up still
                // dismisses mQoiDY, leaving neither dialog visible.
                Dialog activity_dialog = this.dialog;
                if (activity_dialog != null) {
                    activity_dialog.show();
                }
                this.activity.mQoiDY.dismiss();
            }
        }
    }

    @Override
    public void bm(Dialog dialog) {
        g.qu(this.message);
        this.activity.finish();
    }

    @Override
    public void qu(Dialog dialog) {
        g.hk(this.message);
        this.activity.finish();
    }

}
