/*
 * Handles home-screen clicks, choosing the behaviour by the mode fixed at construction. Mode 0
 * builds a reward dialog whose unlock button, countdown timer and dismiss listener share the same
 * fragment, dialog and DispatchAction. Mode 1 and every other value hand off to the fragment.
 */
package app.wifi.ui

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.ads.core.AdManager
import com.braravik.wnwifi.R
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment

class HomeClickListener(
    val fragment: Coxk1HomeFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val activity = fragment.activity ?: return
                // Clicks after the fragment detaches, or before it is started, do nothing; a
                // second click while the dialog is still showing is also ignored.
                if (!fragment.started) return
                val existing = fragment.pendingDialog
                if (existing != null && existing.isShowing) return

                // Without an ad SDK the extra results are unlocked directly.
                if (!AdManager.isAdSdkReady()) {
                    fragment.getViewModel2().unlocked = true
                    if (fragment.started) {
                        fragment.updateScanResults()
                        fragment.showMessage("已解锁更多附近WiFi")
                    }
                    return
                }

                val action = DispatchAction(0, activity, fragment)
                val dialog = Dialog(fragment.requireContext())
                dialog.requestWindowFeature(1)
                dialog.setContentView(R.layout.coxk1_dialog_home_reward)
                dialog.setCanceledOnTouchOutside(false)
                val countdownText = dialog.findViewById<TextView>(R.id.tv_reward_countdown)!!
                // One flag object is shared by the unlock button's listener and the timer, so both
                // read and write the same value.
                val countdown = kotlin.jvm.internal.Ref.BooleanRef()
                dialog.findViewById<TextView>(R.id.btn_reward_unlock)!!
                    .setOnClickListener(DialogClickListener(countdown, fragment, dialog, action, 1))
                dialog.findViewById<ImageView>(R.id.iv_reward_close)!!
                    .setOnClickListener(DialogDismissClick(dialog, 2))
                val timer = AdCountdownTimer(countdownText, dialog, countdown, fragment, action)
                dialog.setOnDismissListener(TimerDialogDismissListener(timer, fragment, dialog, 1))
                // Storing the dialog here lets the isShowing guard above block reopening it.
                fragment.pendingDialog = dialog
                fragment.countdownTimer = timer
                Coxk1HomeFragment.showCenteredDialog(dialog)
                // The timer starts only once the dialog is showing.
                timer.start()
            }
            1 -> fragment.handleActionClick()
            else -> fragment.openWifiSettings()
        }
    }
}
