/*
 * Receives Baidu express ad load results for a banner loader. Failures and no-ad results go to
 * notifyAdFailed with the SDK's code and message. A successful load wraps one response in an
 * ExpressAdRenderer tied to the loader and asks it to render.
 */
package ad.dislike;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.msdk.adapter.baidu.BaiduBannerLoader;

import java.util.List;

public final class ExpressAdLoadListener implements BaiduNativeManager.ExpressAdListener {
    public final BaiduBannerLoader loader;

    public ExpressAdLoadListener(BaiduBannerLoader baiduBannerLoader) {
        this.loader = baiduBannerLoader;
    }

    @Override
    public final void onNativeFail(int i, String str, ExpressResponse expressResponse) {
        this.loader.notifyAdFailed(i, str);
    }

    @Override
    public final void onNoAd(int i, String str, ExpressResponse expressResponse) {
        this.loader.notifyAdFailed(i, str);
    }

    @Override
    public final void onVideoDownloadFailed() {
    }

    @Override
    public final void onVideoDownloadSuccess() {
    }

    @Override
    public final void onLpClosed() {
    }

    // Renders only the first non-null response of the list.
    @Override
    public final void onNativeLoad(List list) {
        BaiduBannerLoader baiduBannerLoader = this.loader;
        // Null and empty lists both report code 80001 with a fixed message and stop here.
        if (list == null || list.size() <= 0) {
            baiduBannerLoader.notifyAdFailed(80001, "load成功，但list为空");
            return;
        }
        // Given [null, a, b], a is rendered and b is dropped. A non-empty list holding only nulls
        // ends without any notify call.
        for (Object obj : list) {
            if (obj != null) {
                new ExpressAdRenderer(baiduBannerLoader, (ExpressResponse) obj);
                ((ExpressResponse) obj).render();
                return;
            }
        }
    }
}
