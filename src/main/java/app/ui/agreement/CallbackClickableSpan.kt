/*
 * A span that hands taps to a plain function. It keeps the base link drawing but sets a fixed
 * colour and removes the underline.
 */
package app.ui.agreement

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

// 点击时执行回调的链接样式Span
class CallbackClickableSpan(val callback: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) { callback() }
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#FF0093FF")
        ds.isUnderlineText = false
    }
}
