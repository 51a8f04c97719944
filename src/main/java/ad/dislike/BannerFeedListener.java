/*
 * Adapts Baidu feed-ad load results for a BaiduBannerLoader. A failure's code and message go
 * straight to the loader. A successful load wraps only the first returned ad in an
 * AdCallbackHolder and reports it together with the loader's gmBridge.
 */
package ad.dislike;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.bytedance.msdk.adapter.baidu.BaiduBannerLoader;

import java.util.List;

public final class BannerFeedListener implements BaiduNativeManager.FeedAdListener {

    public final BaiduBannerLoader banner;

    /**
     * The context argument is accepted but not stored.
     */
    public BannerFeedListener(BaiduBannerLoader banner, Context context) {
        this.banner = banner;
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    /**
     * @param i        错误码
     * @param s        错误信息
     * @param response 信息流广告
     */
    @Override
    public void onNativeFail(int i, String s, NativeResponse response) {
        this.banner.notifyAdFailed(i, s);
    }

    /**
     * @param list 信息流广告数据列表
     */
    @Override
    public void onNativeLoad(List list) {
        // 只使用第一条广告
        if (list != null && list.size() > 0) {
            // Any further ads in the list are ignored, and the cast requires the SDK to deliver
            // XAdNativeResponse instances.
            AdCallbackHolder adCallbackHolder = new AdCallbackHolder(banner, (XAdNativeResponse) list.get(0));
            banner.notifyAdSuccess(adCallbackHolder, banner.gmBridge);
        } else {
            // A null or empty list is reported as a failure with code 80001 rather than as a
            // success.
            banner.notifyAdFailed(80001, "load成功，但list为空");
        }
    }

    @Override
    public void onLpClosed() {

    }
}
