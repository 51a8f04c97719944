/*
 * Handles clicks in the Wi-Fi password flow. Id 0 closes the current dialog, cancels any connect
 * in progress and builds a password dialog for the chosen WifiItem. Any other id flips password
 * visibility. What state, fragment and target hold depends on actionId. The visibility flag is
 * shared by reference between the dialog setup and its eye icon's listener.
 */
package app.wifi.ui

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.braravik.wnwifi.R
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import kotlin.jvm.internal.Ref

class WifiDialogClickListener(
    val actionId: Int,
    val state: Any?,
    val fragment: Any?,
    val target: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                (state as Dialog).dismiss()
                val fragment = fragment as Coxk1HomeFragment
                fragment.cancelConnecting()
                val dialog = Dialog(fragment.requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.coxk1_dialog_wifi_password)
                dialog.setCanceledOnTouchOutside(false)
                // Each findViewById here is forced with !!, so a layout missing any of these ids
                // throws NullPointerException.
                val tvTitle = dialog.findViewById<TextView>(R.id.tv_password_title)!!
                val etPassword = dialog.findViewById<EditText>(R.id.et_wifi_password)!!
                val ivVisibility = dialog.findViewById<ImageView>(R.id.iv_password_visibility)!!
                // The flag starts false. The id-1 listener below holds this same object, so every
                // tap toggles one shared value.
                val isVisible = Ref.BooleanRef()
                val wifiItem = target as WifiItem
                tvTitle.text = "连接${wifiItem.ssid}"
                // Applies the initial hidden state before the dialog is shown.
                Coxk1HomeFragment.togglePasswordVisibility(etPassword, isVisible, ivVisibility)
                ivVisibility.setOnClickListener(WifiDialogClickListener(1, isVisible, etPassword, ivVisibility))
                dialog.findViewById<TextView>(R.id.btn_password_confirm)!!
                    .setOnClickListener(DialogClickListener(etPassword, fragment, dialog, wifiItem, 0))
                dialog.findViewById<ImageView>(R.id.iv_password_close)!!
                    .setOnClickListener(DialogDismissClick(dialog, 1))
                dialog.setOnDismissListener(DialogDismissClearer(fragment, dialog, 1))
                // Keeping the dialog on the fragment lets other code reach it. The dismiss
                // listener above receives both, so it can clear it again.
                fragment.connectDialog = dialog
                Coxk1HomeFragment.showCenteredDialog(dialog)
            }
            else -> {
                val isVisible = state as Ref.BooleanRef
                // Flips the shared flag first, e.g. false becomes true, then re-applies the
                // display for the new value.
                isVisible.element = !isVisible.element
                Coxk1HomeFragment.togglePasswordVisibility(fragment as EditText, isVisible, target as ImageView)
            }
        }
    }
}
