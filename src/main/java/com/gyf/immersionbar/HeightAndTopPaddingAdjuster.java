/*
 * A Runnable that grows a view's height and its top padding by the same amount, offset minus
 * statusBarHeight. The content area keeps its size while being pushed down by the added top space.
 */
package com.gyf.immersionbar;

import android.view.View;
import android.view.ViewGroup;

public final class HeightAndTopPaddingAdjuster implements Runnable {
    public final ViewGroup.LayoutParams layoutParams;
    public final View view;
    public final int offset;
    public final Integer statusBarHeight;

    public HeightAndTopPaddingAdjuster(ViewGroup.LayoutParams layoutParams, View view, int offset,
            Integer statusBarHeight) {
        this.layoutParams = layoutParams;
        this.view = view;
        this.offset = offset;
        this.statusBarHeight = statusBarHeight;
    }

    @Override
    public final void run() {
        // Example: height 100, offset 80 and statusBarHeight 24 give a height of 156 and add 56 to
        // the top padding. statusBarHeight must be non-null because it is unboxed.
        int height = view.getHeight() + offset - statusBarHeight;

        layoutParams.height = height;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + offset - statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        view.setLayoutParams(layoutParams);
    }
}
