/*
 * On the hk.bm callback, dismisses the activity's pfKtNK dialog and then finishes the activity.
 * When pfKtNK is null, both steps are skipped and the activity stays open.
 */
package app.ads.activity;

import android.app.Dialog;

import com.lorradex.gtf.hk;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DialogDismissCallback implements hk.bm {

    public final TTDelegateActivity activity;

    public DialogDismissCallback(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override // com.lorradex.gtf.hk.bm
    public void bm(Dialog dialog) {
        Dialog dialog2 = this.activity.pfKtNK;
        if (dialog2 != null) {
            dialog2.dismiss();
            this.activity.finish();
        }
    }
}
