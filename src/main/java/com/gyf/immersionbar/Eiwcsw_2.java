package com.gyf.immersionbar;

import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.view.WindowManager;

/**
 * Static wrappers around API 28 calls.
 */
public abstract class Eiwcsw_2 {
    public static void DLucnL(WindowManager.LayoutParams lp) {
        // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
        lp.layoutInDisplayCutoutMode = 1;
    }

    public static void Eiwcsw(AnimatedImageDrawable drawable) {
        // -1 is REPEAT_INFINITE.
        drawable.setRepeatCount(-1);
    }

    public static Typeface kkupeK(int weight, boolean italic) {
        // Weight ranges from 1 to 1000.
        return Typeface.create(Typeface.DEFAULT, weight, italic);
    }

    public static void oEPlkJmxL(AnimatedImageDrawable drawable) {
        // 0 plays the animation once.
        drawable.setRepeatCount(0);
    }
}
