package ad.dislike;

import android.util.SparseArray;

import app.bridge2.BaseBridge;
import args.ArgumentReader;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.baidu.BaiduBannerLoader;

import java.util.function.Function;

/**
 * One Baidu express (smart-optimised) banner handed to GroMore: registers ExpressEventListener and
 * ExpressDislikeAdapter on the response, which report to loader and gmBridge. Its view (6081) is the
 * response's rendered view.
 */
public final class ExpressAdRenderer extends BaseBridge {
    public final BaiduBannerLoader loader;
    public final ExpressResponse response;
    public final Function gmBridge;

    public ExpressAdRenderer(BaiduBannerLoader loader, ExpressResponse response) {
        super(loader, loader.getGMBridge());
        this.loader = loader;
        this.response = response;
        this.gmBridge = this.callback;
        response.setInteractionListener(new ExpressEventListener(this));
        response.setAdDislikeListener(new ExpressDislikeAdapter(this));
    }

    @Override
    public Object applyFunction(int fn, SparseArray arguments, Class typ) {
        if (fn == 6081) {
            return response.getExpressAdView();
        }
        return ArgumentReader.defaultValue(typ);
    }

    @Override
    public Object call(int fn, ValueSet arguments, Class typ) {
        return applyFunction(fn, adbridge.SparseArrayConverter.convert(arguments), typ);
    }
}
