package com.gyf.immersionbar;

import android.view.View;
import android.view.ViewGroup;

public final class DLucnL_2 implements Runnable {
    public final ViewGroup.LayoutParams usVkSpP;
    public final View sFxInA;
    public final int Eiwcsw;
    public final Integer DLucnL;

    public DLucnL_2(ViewGroup.LayoutParams layoutParams, View view, int offset,
            Integer statusBarHeight) {
        this.usVkSpP = layoutParams;
        this.sFxInA = view;
        this.Eiwcsw = offset;
        this.DLucnL = statusBarHeight;
    }

    @Override
    public final void run() {
        View view = this.sFxInA;
        int offset = this.Eiwcsw;
        Integer statusBarHeight = this.DLucnL;
        // Example: height 100, offset 80, statusBarHeight 24 gives 156. A null statusBarHeight
        // throws on unboxing.
        int height = view.getHeight() + offset - statusBarHeight;

        ViewGroup.LayoutParams layoutParams = this.usVkSpP;
        layoutParams.height = height;
        // Top padding moves by the same offset - statusBarHeight as the height, so the extra space
        // sits above the content.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + offset - statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        // Applied last, so the layout request sees both the new height and the new padding.
        view.setLayoutParams(layoutParams);
    }
}
