/*
 * Runs as a link callback. Type 0 opens the user agreement and any other value opens the privacy
 * policy, using the owning dialog's context.
 */
package app.ui.agreement

import app.ads.util2.AppUtils

class AgreementLinkAction(val owner: PrivacyAgreementDialog, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> AppUtils.openUserAgreement(owner.getContext())
            else -> AppUtils.openPrivacyPolicy(owner.getContext())
        }
    }
}
