/*
 * Feeds each animation frame into the views of the seven-screen web page activity, with mode
 * choosing how the animated value is read. Modes 0, 1 and 3 and the default treat it as an Integer
 * and pass it to pfKtNK. Modes 2 and 4 treat it as a Float alpha applied to both JUTXmn and
 * LXZvih.
 */
package app.ads.activity;

import android.animation.ValueAnimator;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class SevenScreenAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final TTSevenScreenWebPageActivity activity;

    public SevenScreenAnimatorListener(TTSevenScreenWebPageActivity instance, int value) {

        this.mode = value;
        this.activity = instance;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        TTSevenScreenWebPageActivity ctx = this.activity;
        switch (this.mode) {
            case 0:
                // The cast unboxes an Integer, so the animator for these modes must produce int
                // values; a float animator would throw ClassCastException here.
                int upX = (int) animation.getAnimatedValue();
                ctx.pfKtNK(upX);
                return;
            case 1:
                int moveX = (int) animation.getAnimatedValue();
                ctx.pfKtNK(moveX);
                return;
            case 2: {
                // 透明度渐变(渐显/渐隐)
                float alpha = (float) animation.getAnimatedValue();
                if (ctx.JUTXmn != null) {
                    ctx.JUTXmn.setAlpha(alpha);
                }
                if (ctx.LXZvih != null) {
                    // Reads the same Float again, so both views end each frame with equal alpha,
                    // for example 0.5 on each.
                    ctx.LXZvih.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
                }
                return;
            }
            case 3:
                int closeX = (int) animation.getAnimatedValue();
                ctx.pfKtNK(closeX);
                return;
            case 4: {
                // Same as mode 2; each view is null-checked on its own, so either one can be
                // missing.
                float alpha = (float) animation.getAnimatedValue();
                if (ctx.JUTXmn != null) {
                    ctx.JUTXmn.setAlpha(alpha);
                }
                if (ctx.LXZvih != null) {
                    ctx.LXZvih.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
                }
                return;
            }
            default:
                int openX = (int) animation.getAnimatedValue();
                ctx.pfKtNK(openX);
                return;
        }
    }
}
