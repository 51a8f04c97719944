package ad.gdt.callback;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;
import app.bridge.BridgeCallbackHandler;
import args.ArgumentReader;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.function.Function;

/**
 * One GDT reward video load for GroMore. show(context) creates the ad and loads it; GdtAdCallback
 * kind 6 reports the result to adapter and the ad's events to the bridge callback. GroMore shows
 * the loaded ad with 8159 and the activity under 20033 (AdActionRunnable 6).
 */
public final class RewardOwner extends BridgeCallbackHandler {
    public final MediationAdAdapter adapter;
    public RewardVideoAD ad;
    // Set when SDK calls must be posted to the main thread.
    public boolean isDynamic;

    public RewardOwner(AdVideoOptions options, Function bridge, MediationAdAdapter adapter) {
        super(options, bridge);
        this.adapter = adapter;
    }

    public void show(Context context) {
        ad = new RewardVideoAD(context, ((AdVideoOptions) delegateObject).getUrl(), new GdtAdCallback(6, this));
        ad.loadAD();
    }

    @Override
    public Object applyFunction(int fn, SparseArray arguments, Class typ) {
        if (fn == 8121) return isReadyStatusForProto2(ad != null && ad.isValid() ? 2 : 4, arguments, typ);
        if (fn == 8159) ThreadHelper.execute(new AdActionRunnable(6, this, ArgumentReader.read(arguments.get(20033), Activity.class, null)));
        return ArgumentReader.defaultValue(typ);
    }

    @Override
    public Object call(int fn, ValueSet arguments, Class typ) {
        return applyFunction(fn, adbridge.SparseArrayConverter.convert(arguments), typ);
    }
}
