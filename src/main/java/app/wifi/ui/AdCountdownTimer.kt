/*
 * Counts down three seconds in one-second ticks and shows the whole seconds left. When it
 * finishes, it closes the dialog and runs the skip action, unless the shared flag shows that this
 * has already happened.
 */
package app.wifi.ui

import android.app.Dialog
import android.os.CountDownTimer
import android.widget.TextView
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import kotlin.jvm.internal.Ref

class AdCountdownTimer(
    val countdownText: TextView,
    val dialog: Dialog,
    val jumpedToAd: Ref.BooleanRef,
    val fragment: Coxk1HomeFragment,
    val onSkip: DispatchAction
) : CountDownTimer(3000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Rounds up, so 2999 ms left shows 3 and 1001 ms shows 2.
        val seconds = ((millisUntilFinished + 999) / 1000).toInt()
        countdownText.text = "${seconds}s后自动进入广告"
    }

    override fun onFinish() {
        if (dialog.isShowing && !jumpedToAd.element) {
            jumpedToAd.element = true
            fragment.countdownTimer?.cancel()
            dialog.dismiss()
            onSkip.invoke()
        }
    }
}
