/*
 * Builds a centered confirmation popup on top of AdCallbackHolder, using the popup_center_confirm
 * layout, with a title, content text and left and right buttons. Each setter for text, text color
 * or background applies its value to the view at once if initViews has already bound that view.
 * Otherwise the setter keeps the value in a private pending field. initViews then binds the views,
 * replays every pending value, and wires both buttons so that a click runs its listener and then
 * dismisses the popup. Setters may therefore be called before or after the views exist, and the
 * last call wins.
 */
package com.cyteno.advanced_popup

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.braravik.wnwifi.R
import popup.AdCallbackHolder

/**
 * 居中确认弹窗
 */
class CenterConfirmPopup(activity: FragmentActivity) : AdCallbackHolder(activity) {

    override fun getImplLayoutId(): Int = R.layout.popup_center_confirm

    /**
     * These stay null until initViews runs, and the setters read that null as the sign to store a
     * value for later instead of touching a view.
     */
    var tvTitle: TextView? = null
    var tvContent: TextView? = null
    var tvLeft: TextView? = null
    var tvRight: TextView? = null
    var viewRoot: View? = null
    /**
     * This is read only at click time, so a listener set after initViews still takes effect; when
     * it is null, a left click only dismisses.
     */
    var mOnLeftClickListener: (() -> Unit)? = null
    fun setOnLeftClickListener(listener: (() -> Unit)?) {
        mOnLeftClickListener = listener
    }

    /**
     * 设置右侧文字
     */
    fun setRightText(s: String) {
        // Example: setRightText("OK") before initViews stores "OK" in rightText, and initViews
        // later copies it into tvRight; after initViews the call writes the text directly and
        // leaves rightText untouched.
        tvRight?.let {
            it.text = s
        } ?: run {
            rightText = s
        }
    }

    var mOnRightClickListener: (() -> Unit)? = null
    fun setOnRightClickListener(listener: (() -> Unit)?) {
        mOnRightClickListener = listener
    }

    fun setPopupBackground(resId: Int) {
        // setBackgroundResource returns Unit, so the run branch is taken only when viewRoot is
        // still null, and the resource id waits in popupBackground.
        viewRoot?.setBackgroundResource(resId) ?: run {
            popupBackground = resId
        }
    }
    fun setLeftBackground(resId: Int) {
        tvLeft?.setBackgroundResource(resId) ?: run {
            leftBackground = resId
        }
    }
    fun setRightBackground(resId: Int) {
        tvRight?.setBackgroundResource(resId) ?: run {
            rightBackground = resId
        }
    }

    /**
     * These pending values are filled only while the matching view is null; a value left null
     * means the layout's own text, color or background is kept.
     */
    private var rightText: String? = null
    private var leftText: String? = null
    private var contentText: String? = null
    private var titleText: String? = null

    private var titleColor: Int? = null
    private var contentColor: Int? = null
    private var leftTextColor: Int? = null
    private var rightTextColor: Int? = null
    private var popupBackground: Int? = null
    private var leftBackground: Int? = null
    private var rightBackground: Int? = null

    /**
     * The views must be found before the pending values are replayed, because each replay goes
     * through the bound view.
     */
    override fun initViews() {
        viewRoot = findViewById(R.id.main)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvLeft = findViewById(R.id.tv_left)
        tvRight = findViewById(R.id.tv_right)

        titleText?.let { tvTitle?.text = it }
        contentText?.let { tvContent?.text = it }
        leftText?.let { tvLeft?.text = it }
        rightText?.let { tvRight?.text = it }

        titleColor?.let { tvTitle?.setTextColor(it) }
        contentColor?.let { tvContent?.setTextColor(it) }
        leftTextColor?.let { tvLeft?.setTextColor(it) }
        rightTextColor?.let { tvRight?.setTextColor(it) }

        popupBackground?.let { viewRoot?.setBackgroundResource(it) }
        leftBackground?.let { tvLeft?.setBackgroundResource(it) }
        rightBackground?.let { tvRight?.setBackgroundResource(it) }


        // dismiss always follows the optional listener, so a button closes the popup even when no
        // listener was set.
        tvLeft?.setOnClickListener {
            mOnLeftClickListener?.invoke()
            dismiss()
        }
        tvRight?.setOnClickListener {
            mOnRightClickListener?.invoke()
            dismiss()
        }
    }
    /**
     * 设置标题
     */
    fun setTitle(s: String) {
        tvTitle?.let {
            it.text = s
        } ?: run {
            titleText = s
        }
    }
    /**
     * 设置内容
     */
    fun setContent(s: String) {
        tvContent?.let {
            it.text = s
        } ?: run {
            contentText = s
        }
    }
    /**
     * 设置左侧文字
     */
    fun setLeftText(s: String) {
        tvLeft?.let {
            it.text = s
        } ?: run {
            leftText = s
        }
    }
    /**
     * 设置标题颜色
     */
    fun setTitleColor(color: Int) {
        // The elvis branch runs only when tvTitle is null, because setTextColor returns Unit.
        tvTitle?.setTextColor(color) ?: run {
            titleColor = color
        }
    }
    fun setContentColor(color: Int) {
        tvContent?.setTextColor(color) ?: run {
            contentColor = color
        }
    }
    fun setLeftTextColor(color: Int) {
        tvLeft?.setTextColor(color) ?: run {
            leftTextColor = color
        }
    }
    fun setRightTextColor(color: Int) {
        tvRight?.setTextColor(color) ?: run {
            rightTextColor = color
        }
    }
}
