/*
 * Routes a click on one of a CenterConfirmPopup's two buttons. The value of which picks the left
 * or right callback, which runs only if it is set, and the popup is then dismissed in either case.
 */
package com.cyteno.advanced_popup;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PopupButtonListener implements View.OnClickListener {

    public final CenterConfirmPopup popup;

    // 0 为左侧按钮，其余为右侧按钮
    public final int which;

    public PopupButtonListener(CenterConfirmPopup popup, int which) {
        this.which = which;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // Any value of which other than 0 takes the right-button branch, so no click is ignored.
        // The dismiss step runs after the optional callback on both paths.
        switch (which) {
            case 0:
                Function0 function0 = this.popup.getMOnLeftClickListener();
                if (function0 != null) {
                    function0.invoke();
                }
                this.popup.dismiss();
                return;
            default:
                Function0 function02 = this.popup.getMOnRightClickListener();
                if (function02 != null) {
                    function02.invoke();
                }
                this.popup.dismiss();
                return;
        }
    }
}
