/*
 * Finishes the delegate activity whenever the dialog this listener is set on is dismissed,
 * whatever the cause, so the activity does not stay open after its dialog.
 */
package app.ads.activity;

import android.content.DialogInterface;

import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DelegateDismissListener implements DialogInterface.OnDismissListener {

    public final TTDelegateActivity activity;

    public DelegateDismissListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
