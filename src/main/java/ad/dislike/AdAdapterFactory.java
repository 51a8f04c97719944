/*
 * Creates Baidu adapter objects on demand for a mediation layer. applyFunction maps an integer
 * type code to a newly built configuration or ad-format loader, and get supplies no parameter
 * array.
 */
package ad.dislike;

import android.util.SparseArray;

import adbridge.MediationBaseAdapter;

import com.bytedance.msdk.adapter.baidu.BaiduAdapterConfiguration;
import com.bytedance.msdk.adapter.baidu.BaiduBannerLoader;
import com.bytedance.msdk.adapter.baidu.BaiduDrawLoader;
import com.bytedance.msdk.adapter.baidu.BaiduFullVideoLoader;
import com.bytedance.msdk.adapter.baidu.BaiduInterstitialLoader;
import com.bytedance.msdk.adapter.baidu.BaiduNativeLoader;
import com.bytedance.msdk.adapter.baidu.BaiduRewardLoader;
import com.bytedance.msdk.adapter.baidu.BaiduSplashLoader;

public final class AdAdapterFactory extends MediationBaseAdapter {

    /**
     * Returns null, so callers get no parameter array from this adapter.
     */
    @Override
    public final SparseArray get() {
        return null;
    }

    // Maps a type code to a new Baidu adapter instance.
    @Override
    public final Object applyFunction(int i, SparseArray sparseArray, Class cls) {
        // Only the type code is read, and the parameter array and class argument are ignored. Each
        // match builds a new instance, and an unmatched code such as 20008 falls through to null.
        // For example, 20003 returns a new BaiduFullVideoLoader.
        if (i == 10000) {
            return new BaiduAdapterConfiguration();
        }
        if (i == 20001) {
            return new BaiduBannerLoader();
        }
        if (i == 20003) {
            return new BaiduFullVideoLoader();
        }
        if (i == 20004) {
            return new BaiduInterstitialLoader();
        }
        if (i == 20005) {
            return new BaiduNativeLoader();
        }
        if (i == 20006) {
            return new BaiduRewardLoader();
        }
        if (i == 20007) {
            return new BaiduSplashLoader();
        }
        if (i == 20002) {
            return new BaiduDrawLoader();
        }
        return null;
    }
}
