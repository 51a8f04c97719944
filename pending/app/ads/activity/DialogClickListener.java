/*
 * One click listener shared by three dialog kinds, with mode choosing the behaviour; target and
 * data are untyped and are cast according to mode. Modes 0 and 1 expect a TTDelegateActivity
 * target and String data, pass the string to a different g method and finish the activity. Any
 * other mode expects a JsPromptDialogs.PermissionHost target and EditText data.
 */
package app.ads.activity;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lorradex.gc.g;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object data;

    public DialogClickListener(int mode, Object target, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // A mode paired with arguments of the wrong types fails with ClassCastException when
        // clicked, not when constructed.
        switch (this.mode) {
            case 0: {
                g.qu((String) this.data);
                ((TTDelegateActivity) this.target).finish();
                return;
            }
            case 1: {
                g.s((String) this.data);
                ((TTDelegateActivity) this.target).finish();
                return;
            }
            default: {
                JsPromptDialogs.PermissionHost host = (JsPromptDialogs.PermissionHost) this.target;
                AlertDialog alertDialog = host.alertDialog;
                // Dismisses the host's dialog only if it is still showing, then answers the
                // JavaScript prompt with the typed text.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }

                JsPromptResult promptResult = host.promptResult;
                // A null promptResult leaves the prompt unanswered.
                if (promptResult != null) {
                    promptResult.confirm(((EditText) this.data).getText().toString());
                }
            }
        }
    }
}
