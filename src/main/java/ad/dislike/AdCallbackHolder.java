package ad.dislike;

import android.util.SparseArray;

import app.bridge2.BaseBridge;
import args.ArgumentReader;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.baidu.BaiduBannerLoader;

/**
 * The one Baidu feed ad that BaiduBannerLoader hands to GroMore as its banner; NativeAdEventRelay
 * forwards the ad's click and exposure to callback.
 */
public final class AdCallbackHolder extends BaseBridge {
    public final BaiduBannerLoader loader;
    public final XAdNativeResponse response;

    public AdCallbackHolder(BaiduBannerLoader loader, XAdNativeResponse response) {
        super(loader, loader.sFxInA);
        this.loader = loader;
        this.response = response;
    }

    @Override
    public Object applyFunction(int fn, SparseArray arguments, Class typ) {
        return ArgumentReader.defaultValue(typ);
    }

    @Override
    public Object call(int fn, ValueSet arguments, Class typ) {
        return applyFunction(fn, adbridge.SparseArrayConverter.convert(arguments), typ);
    }
}
