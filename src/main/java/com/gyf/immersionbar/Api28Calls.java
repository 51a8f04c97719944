/*
 * Static wrappers that each make one framework call added in API 28: the window cutout mode, the
 * repeat count of an animated image drawable, and a weighted default typeface.
 */
package com.gyf.immersionbar;

import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.view.WindowManager;

/**
 * Static wrappers around API 28 calls.
 */
public abstract class Api28Calls {
    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams lp) {
        // Lets the window lay out into the cutout area along the short edges of the screen.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void repeatForever(AnimatedImageDrawable drawable) {
        // The drawable then loops until it is stopped.
        drawable.setRepeatCount(AnimatedImageDrawable.REPEAT_INFINITE);
    }

    public static Typeface createDefaultTypeface(int weight, boolean italic) {
        // Weight ranges from 1 to 1000.
        return Typeface.create(Typeface.DEFAULT, weight, italic);
    }

    public static void playOnce(AnimatedImageDrawable drawable) {
        // 0 plays the animation once.
        drawable.setRepeatCount(0);
    }
}
