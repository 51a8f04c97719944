/*
 * On dismiss, clears the fragment's connect dialog field, but only if that field still points at
 * the dialog this listener was built for. A newer dialog set in the meantime is kept.
 */
package app.wifi.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.braravik.wnwifi.coxk1.Coxk1HomeFragment;

/** Dialog dismiss listener that clears a fragment-owned dialog reference. */
public final class DialogDismissClearer implements DialogInterface.OnDismissListener {
    private final int kind;
    private final Coxk1HomeFragment fragment;
    private final Dialog dialog;

    public DialogDismissClearer(Coxk1HomeFragment fragment, Dialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Both branches run the same check on the connect dialog field, so the value of kind does
        // not change the result.
        switch (kind) {
            case 0:
                Coxk1HomeFragment fragment = this.fragment;
                // The reference comparison matters: if another dialog has replaced this one,
                // clearing unconditionally would drop that newer dialog.
                if (fragment.getConnectDialog() == this.dialog) {
                    fragment.setConnectDialog(null);
                }
                return;
            default:
                Coxk1HomeFragment fragment2 = this.fragment;
                if (fragment2.getConnectDialog() == this.dialog) {
                    fragment2.setConnectDialog(null);
                }
                return;
        }
    }
}
