package ad.gdt.callback;

import android.app.Activity;
import android.util.SparseArray;

import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;
import app.bridge.BridgeCallbackHandler;
import args.ArgumentReader;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/**
 * One GDT interstitial load for GroMore. show(activity) creates the ad and loads it; GdtAdCallback
 * kind 5 reports the result to request and the ad's events to the bridge callback. GroMore shows
 * the loaded ad with 8159 and the activity under 20033 (showTask).
 */
public class InterstitialHolder extends BridgeCallbackHandler {
    public final MediationAdAdapter request;
    public UnifiedInterstitialAD ad;
    // Set when SDK calls must be posted to the main thread.
    public boolean isReady;

    public InterstitialHolder(AdVideoOptions options, Function bridge, MediationAdAdapter request) {
        super(options, bridge);
        this.request = request;
    }

    public void show(Activity activity) {
        ad = new UnifiedInterstitialAD(activity, ((AdVideoOptions) delegateObject).getUrl(), new GdtAdCallback(5, this));
        ad.loadAD();
    }

    public Runnable showTask(Activity activity) {
        return new DispatchRunnable(6, this, activity);
    }

    @Override
    public Object applyFunction(int fn, SparseArray arguments, Class typ) {
        if (fn == 8121) return isReadyStatusForProto2(ad != null && ad.isValid() ? 2 : 4, arguments, typ);
        if (fn == 8159) ThreadHelper.execute(showTask((Activity) ArgumentReader.read(arguments.get(20033), Activity.class, null)));
        if (fn == 8109) ThreadHelper.schedule(new InterstitialDestroyTask(this, 0));
        else if (fn == 8142 && ad != null) ThreadHelper.execute(new InterstitialDestroyTask(this, 1));
        return ArgumentReader.defaultValue(typ);
    }

    @Override
    public Object call(int fn, ValueSet arguments, Class typ) {
        return applyFunction(fn, adbridge.SparseArrayConverter.convert(arguments), typ);
    }
}
