/*
 * Applies end-of-animation state to the seven-screen web page activity, with mode choosing one of
 * six outcomes. Modes 0, 1, 2 and 4 set combinations of the flags oEPlkJmxL, HybZcZa and SEBMZpnd,
 * and some also set the float zVgZmged and the LXZvih hint view. Mode 3 only calls bm on LXZvih,
 * and the default hides both JUTXmn and LXZvih. Every mode except 3 and the default clears
 * SEBMZpnd.
 */
package app.ads.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorradex.hy.BottomGradientHintView;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class SevenScreenAnimationEndListener extends AnimatorListenerAdapter {

    public final int mode;
    public final TTSevenScreenWebPageActivity activity;

    public SevenScreenAnimationEndListener(TTSevenScreenWebPageActivity instance, int value) {

        this.mode = value;
        this.activity = instance;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TTSevenScreenWebPageActivity ctx = this.activity;
        switch (this.mode) {
            case 0: {
                // 状态标记重置
                ctx.oEPlkJmxL = false;
                // Clearing oEPlkJmxL before finish means SevenScreenTouchListener stops handling
                // touches, since all of its modes require that flag.
                ctx.HybZcZa = false;
                ctx.SEBMZpnd = false;

                // 执行关闭页面
                ctx.finish();
                return;
            }
            case 1: {
                // Mode 1 leaves HybZcZa set, sets zVgZmged to 0 and passes 0 to sFxInA.
                ctx.HybZcZa = true;
                ctx.SEBMZpnd = false;

                ctx.zVgZmged = 0.0f;

                // 隐藏底部渐变提示
                BottomGradientHintView hintView = ctx.LXZvih;
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }

                ctx.sFxInA(0.0f);
                return;
            }
            case 2: {
                ctx.HybZcZa = false;
                ctx.SEBMZpnd = false;
                // Here and in mode 4, zVgZmged takes mQoiDY, while mode 1 sets it to 0.
                ctx.zVgZmged = ctx.mQoiDY;
                return;
            }
            case 3: {
                BottomGradientHintView hintView = ctx.LXZvih;
                if (hintView != null) {
                    hintView.bm();
                }
                return;
            }
            case 4: {
                // Mode 4 sets the flag that SevenScreenTouchListener requires, and it shows the
                // hint view that mode 1 hides.
                ctx.oEPlkJmxL = true;
                ctx.SEBMZpnd = false;
                ctx.zVgZmged = ctx.mQoiDY;

                BottomGradientHintView hintView = ctx.LXZvih;
                if (hintView != null) {
                    hintView.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                // Each view is null-checked on its own, so a missing JUTXmn still lets LXZvih be
                // hidden.
                if (ctx.JUTXmn != null) {
                    ctx.JUTXmn.setVisibility(View.GONE);
                }
                BottomGradientHintView hintView = ctx.LXZvih;
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                return;
            }

        }
    }
}
