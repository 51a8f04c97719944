/*
 * Handles clicks in the home dialogs. Kind 0 reads a WiFi password and passes a deferred connect
 * action to the ad manager. Any other kind closes the countdown dialog and runs the skip action.
 */
package app.wifi.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import app.ads2.AdvancedAdManager
import kotlin.jvm.internal.Ref

/**
 * Click handler for the home dialogs: kind 0 confirms the WiFi password input,
 * any other kind skips the ad countdown.
 */
class DialogClickListener(
    val source: Any?,
    val fragment: Coxk1HomeFragment,
    val dialog: Dialog,
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // A null text becomes empty, so it fails the blank check below and shows a toast
                // instead of closing the dialog.
                val password = (source as EditText).text?.toString() ?: ""
                if (password.isBlank()) {
                    fragment.showToast("请输入WiFi密码")
                } else {
                    dialog.dismiss()
                    // The deferred CapturedAction of kind 0 connects only if the fragment's view
                    // is still started when it runs.
                    AdvancedAdManager.runIfActive(
                        "ad_half_wifi_password_connect",
                        fragment.activity,
                        CapturedAction(0, fragment, payload as WifiItem, password)::invoke
                    )
                }
            }
            else -> {
                val jumpedToAd = source as Ref.BooleanRef
                val onSkip = payload as DispatchAction
                // This flag is shared with AdCountdownTimer. Whichever comes first, the click or
                // the timer's finish, sets it and runs onSkip. The other then does nothing, so
                // onSkip runs at most once.
                if (!jumpedToAd.element) {
                    jumpedToAd.element = true
                    fragment.countdownTimer?.cancel()
                    dialog.dismiss()
                    onSkip.invoke()
                }
            }
        }
    }
}
