/*
 * Subclasses give the layout and may override initViews and onDismiss; views exist only after show
 * sets the content.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window

/**
 * Centred popup over a plain Dialog: [show] inflates [getImplLayoutId], runs [initViews] and shows
 * it; [onDismiss] runs when it closes.
 */
abstract class AdCallbackHolder(activity: Activity) {
    val dialog = Dialog(activity).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    abstract fun getImplLayoutId(): Int

    open fun initViews() {}

    open fun onDismiss() {}

    fun getContext(): Context = dialog.context

    /**
     * Throws when the id is not in the layout, including any call made before show.
     */
    fun <T : View> findViewById(id: Int): T = dialog.findViewById<T>(id)!!

    fun setCancelable(cancelable: Boolean): AdCallbackHolder {
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        return this
    }

    fun show(): AdCallbackHolder {
        dialog.setContentView(getImplLayoutId())
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A transparent background and full width let the layout draw its own shape, with its
        // height set by the content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initViews()
        // Fires on every close: by dismiss or, when cancelable, by back or an outside touch.
        dialog.setOnDismissListener { onDismiss() }
        dialog.show()
        return this
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
