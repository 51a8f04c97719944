/*
 * Passes the TTScrollView visibility flag to the activity's sFxInA controller, but only when that
 * controller is an hk. Becoming visible while wk() is false calls f(false) through the hk type;
 * any other case calls the no-argument f().
 */
package app.ads.activity;

import com.lorradex.hwl.s;
import com.lorradex.jp.hk;
import com.lorradex.kri.au;
import com.lorradex.qzn.TTScrollView;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;

public final class ScrollViewVisibilityCallback implements TTScrollView.bm {

    public final TTVideoScrollWebPageActivity activity;

    public ScrollViewVisibilityCallback(TTVideoScrollWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bm(boolean isVisible) {
        TTVideoWebPageActivity ctx = this.activity;
        // Any Throwable is logged under the activity's tag and not rethrown, so the scroll view's
        // callback returns normally.
        try {
            s videoController = ctx.sFxInA;
            if (videoController != null && (videoController instanceof hk)) {
                // For example, visible with wk() true, or not visible at all, both take the else
                // branch.
                if (isVisible && !videoController.wk()) {
                    ((hk) ctx.sFxInA).f(false);
                } else {
                    ctx.sFxInA.f();
                }
            }
        } catch (Throwable throwable) {
            au.s("TTVideoScrollWebPageActivity", "onCreate isShow error", throwable);
        }

    }

}
