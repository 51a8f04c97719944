/*
 * Acts only on the start of video playback in the scrolling video web page activity; the other
 * s.s_2 callbacks do nothing.
 */
package app.ads.activity;

import com.lorradex.hwl.s;
import com.lorradex.qzn.TTScrollView;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity;

public final class VideoAdPlaybackListener implements s.s_2 {

    public final TTVideoScrollWebPageActivity activity;

    public VideoAdPlaybackListener(TTVideoScrollWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoAdPaused() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoAdContinuePlay() {

    }

    @Override
    public void onVideoAdStartPlay() {
        TTVideoScrollWebPageActivity ctx = this.activity;
        TTScrollView scrollView = ctx.WRwUErud;
        // A null scroll view, or one whose bm() returns true, skips the call; j() runs on sFxInA
        // only when bm() is false.
        if (scrollView == null || scrollView.bm()) {
            return;
        }
        // sFxInA is read from the activity at each start, so a controller set after construction
        // is used.
        s videoController = ctx.sFxInA;
        if (videoController != null) {
            videoController.j();
        }

    }

    @Override
    public void onProgressUpdate(long totalPlayDuration, long playProgress) {

    }
}
