/*
 * Routes qu.bm events to the web page activity: qu and the three-argument bm both call fjWJDmy,
 * ignoring their arguments.
 */
package app.ads.activity;

import com.lorradex.iqx.qu;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;

public final class WebPageActionCallback implements qu.bm {
    public final TTWebPageActivity activity;

    public WebPageActionCallback(TTWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void qu() {
        TTWebPageActivity ctx = this.activity;
        ctx.fjWJDmy();
    }

    @Override
    public void bm(int what, String message, boolean enabled) {
        TTWebPageActivity ctx = this.activity;
        ctx.fjWJDmy();
    }

    @Override
    public void bm() {
        TTWebPageActivity ctx = this.activity;

        // The no-argument bm removes queued messages with what 10 from gHcybagc only when kkupeK()
        // returns true; otherwise it does nothing.
        if (ctx.kkupeK()) {
            ctx.gHcybagc.removeMessages(10);
        }
    }
}
