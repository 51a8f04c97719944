/*
 * A splash-screen agreement dialog. initViews puts clickable agreement and privacy links into the
 * message text and wires the agree and disagree buttons to AdActionTask with indices 1 and 0.
 * Dismissal clears the shared currentDialog reference.
 */
package app.ui.agreement

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.braravik.wnwifi.R
import com.braravik.wnwifi.splash.SplashActivity
import dialog.AdCallbackHolder
import app.wifi.ui.DispatchAction
import app.splash.SplashFlowCallback
import app.ads.util2.currentDialog

class PrivacyAgreementDialog(
    val activity: SplashActivity,
    val dismissCallback: SplashFlowCallback,
    val agreeCallback: DispatchAction
) : AdCallbackHolder(activity) {
    
    companion object {
        /**
         * 在SpannableString中为指定标题添加可点击跳转的Span
         */
        @JvmStatic
        fun addLinkSpan(ss: SpannableString, title: String, action: () -> Unit) {
            val raw = ss.toString()
            val full = "《$title》"
            // The title wrapped in 《》 is preferred, then the bare title. If neither appears, no
            // span is added.
            val start = raw.indexOf(full).takeIf { it >= 0 }?.let { it } 
                ?: raw.indexOf(title).takeIf { it >= 0 } 
                ?: return
            // If the text contains 《T》, the span covers both brackets. Otherwise it covers only T.
            val end = start + (if (raw.contains(full, ignoreCase = false)) full.length else title.length)
            
            ss.setSpan(CallbackClickableSpan(action), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    
    private fun setupAgreementContent(view: TextView?) {
        if (view == null) return
        val ctx = activity
        val content = ctx.getString(R.string.user_agreement_popup_message)
        val ss = SpannableString(content)
        
        val userTitle = ctx.getString(R.string.agreement_user_title)
        addLinkSpan(ss, userTitle, AgreementLinkAction(this, 0))
        
        val privacyTitle = ctx.getString(R.string.agreement_privacy_title)
        addLinkSpan(ss, privacyTitle, AgreementLinkAction(this, 1))
        
        view.text = ss
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpans.
        view.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a tapped link from leaving a coloured background.
        view.highlightColor = Color.TRANSPARENT
    }
    
    override fun onDismiss() {
        // Clearing the shared reference keeps it from pointing at a dismissed dialog.
        currentDialog = null
    }
    
    override fun getImplLayoutId() = R.layout.popup_privacy_agreement
    
    override fun initViews() {
        setupAgreementContent(findViewById(R.id.tv_dialog_content))
        findViewById<TextView>(R.id.tv_dialog_disagree).setOnClickListener(AdActionTask(this, 0))
        findViewById<TextView>(R.id.tv_dialog_agree).setOnClickListener(AdActionTask(this, 1))
    }
}
