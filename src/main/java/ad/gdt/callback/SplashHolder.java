package ad.gdt.callback;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;
import app.bridge.BridgeCallbackHandler;
import args.ArgumentReader;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.ads.splash.SplashAD;

import java.util.function.Function;

/**
 * One GDT splash load for GroMore: GdtAdCallback kind 7 reports to request and to the bridge
 * callback; showSplash puts the loaded splash into a container.
 */
public final class SplashHolder extends BridgeCallbackHandler {
    public final MediationAdAdapter request;
    public SplashAD ad;
    public View splashView;

    public SplashHolder(AdVideoOptions options, Function bridge, MediationAdAdapter request) {
        super(options, bridge);
        this.request = request;
    }

    public void showSplash(ViewGroup container) {
        if (ad != null) ad.showAd(container);
    }

    /** The request id of the loaded splash, or null. */
    public Object resolveStatus() {
        try {
            Object requestId = ad != null ? ad.getExtraInfo().get("request_id") : null;
            return requestId != null ? requestId.toString() : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public Object applyFunction(int fn, SparseArray arguments, Class typ) {
        if (fn == 8121) return isReadyStatusForProto2(ad != null && ad.isValid() && !request.hasNotifyFail() ? 2 : 4, arguments, typ);
        return ArgumentReader.defaultValue(typ);
    }

    @Override
    public Object call(int fn, ValueSet arguments, Class typ) {
        return applyFunction(fn, adbridge.SparseArrayConverter.convert(arguments), typ);
    }
}
