package ad.dislike;

import android.util.SparseArray;

import app.bridge2.BaseBridge;
import args.ArgumentReader;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.baidu.BaiduBannerLoader;

import java.util.Collections;

/**
 * The one Baidu feed ad that BaiduBannerLoader hands to GroMore as its banner. Its view (6081) is
 * the ad in Baidu's feed template, made in the loader's context on the first ask; NativeAdEventRelay
 * forwards the ad's click and exposure to callback.
 */
public final class AdCallbackHolder extends BaseBridge {
    public final BaiduBannerLoader loader;
    public final XAdNativeResponse response;
    public FeedNativeView view;

    public AdCallbackHolder(BaiduBannerLoader loader, XAdNativeResponse response) {
        super(loader, loader.gmBridge);
        this.loader = loader;
        this.response = response;
    }

    @Override
    public Object applyFunction(int fn, SparseArray arguments, Class typ) {
        if (fn == 6081) {
            if (view == null) {
                view = new FeedNativeView(loader.context);
                view.setAdData(response);
                response.registerViewForInteraction(view, Collections.singletonList(view), null, new NativeAdEventRelay(this));
            }
            return view;
        }
        return ArgumentReader.defaultValue(typ);
    }

    @Override
    public Object call(int fn, ValueSet arguments, Class typ) {
        return applyFunction(fn, adbridge.SparseArrayConverter.convert(arguments), typ);
    }
}
