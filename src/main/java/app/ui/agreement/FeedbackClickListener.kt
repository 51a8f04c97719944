package app.ui.agreement

import android.view.View

/** Buttons of the ad feedback popup: 0 = cancel, otherwise complain. */
class FeedbackClickListener(val dialog: AdFeedbackDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        when (type) {
            0 -> dialog.onCancelCallback.invoke()
            else -> dialog.onComplainCallback.invoke()
        }
    }
}
