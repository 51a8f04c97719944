/*
 * Handles the two privacy popup buttons: both dismiss the dialog and run one callback, and only
 * the agree button first stores the acceptance flag.
 */
package app.ui.agreement

import android.view.View
import app.ads.util2.putToStore

/** Buttons of the privacy popup: 0 = disagree, otherwise agree. */
class AdActionTask(val dialog: PrivacyAgreementDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // 不同意：关闭弹窗并退出
                dialog.dismiss()
                dialog.dismissCallback.invoke()
            }
            else -> {
                // 同意：记录已同意，继续启动流程
                putToStore("privacy_agreement_accepted", true)
                dialog.dismiss()
                dialog.agreeCallback.invoke()
            }
        }
    }
}
