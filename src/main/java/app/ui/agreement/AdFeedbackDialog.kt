/*
 * A feedback dialog built on AdCallbackHolder with its own layout. Its two buttons get
 * FeedbackClickListener instances told apart by index 0 and 1, and dismissal is forwarded to
 * onDismissCallback.
 */
package app.ui.agreement

import android.app.Activity
import android.view.View
import com.braravik.wnwifi.R
import dialog.AdCallbackHolder

class AdFeedbackDialog(
    activity: Activity,
    val onCancelCallback: FeedbackCallback,
    val onComplainCallback: FeedbackCallback,
    val onDismissCallback: FeedbackCallback
) : AdCallbackHolder(activity) {
    
    override fun onDismiss() {
        onDismissCallback.invoke()
    }
    
    override fun getImplLayoutId() = R.layout.dialog_ad_feedback
    
    override fun initViews() {
        findViewById<View>(R.id.adFeedbackCancel).setOnClickListener(FeedbackClickListener(this, 0))
        findViewById<View>(R.id.adFeedbackComplain).setOnClickListener(FeedbackClickListener(this, 1))
    }
}
