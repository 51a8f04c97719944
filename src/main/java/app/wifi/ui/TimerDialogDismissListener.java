/*
 * On dismiss, stops the timer tied to a dialog and clears the fragment's references to that timer
 * and that dialog. It clears each reference only where the fragment still holds the same object. A
 * kind of 0 uses the connect timer and connect dialog fields. Any other kind uses the countdown
 * timer and pending dialog fields.
 */
package app.wifi.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;

import com.braravik.wnwifi.coxk1.Coxk1HomeFragment;

/** Dialog dismiss listener that releases timer and dialog references. */
public final class TimerDialogDismissListener implements DialogInterface.OnDismissListener {
    private final int kind;
    private final CountDownTimer timer;
    private final Coxk1HomeFragment fragment;
    private final Dialog dialog;

    public TimerDialogDismissListener(CountDownTimer timer, Coxk1HomeFragment fragment, Dialog dialog, int kind) {
        this.kind = kind;
        this.timer = timer;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                ProgressCountdownTimer timer = (ProgressCountdownTimer) this.timer;
                // The timer is cancelled first so that no later tick or onFinish reports a result
                // after the dialog is gone.
                timer.cancel();
                Coxk1HomeFragment fragment = this.fragment;
                // The identity check keeps any newer timer the fragment may have installed since
                // this one started.
                if (fragment.getConnectTimer() == timer) {
                    fragment.setConnectTimer(null);
                }
                if (fragment.getConnectDialog() == this.dialog) {
                    fragment.setConnectDialog(null);
                }
                return;
            default:
                // For any nonzero kind the timer must be an AdCountdownTimer; otherwise this cast
                // throws ClassCastException.
                AdCountdownTimer timer2 = (AdCountdownTimer) this.timer;
                timer2.cancel();
                Coxk1HomeFragment fragment2 = this.fragment;
                if (fragment2.getCountdownTimer() == timer2) {
                    fragment2.setCountdownTimer(null);
                }
                // The dialog is compared by reference, so a different pending dialog shown later
                // stays in place.
                if (fragment2.getPendingDialog() == this.dialog) {
                    fragment2.setPendingDialog(null);
                }
                return;
        }
    }
}
