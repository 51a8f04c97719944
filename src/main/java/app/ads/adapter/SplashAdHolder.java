package app.ads.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import ad.gdt.callback.DispatchRunnable;
import ad.gdt.callback.ThreadHelper;
import adapter.init.MediationAdLoader;
import args.ArgumentReader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import slot.MediationAdSlotValueSet;

import java.util.function.Function;

/**
 * GroMore's Kuaishou splash (20007): loads one splash for the slot and is itself the ad that GroMore
 * gets. GroMore asks whether it can still show (8121) and shows it with 8159 into the container
 * under 8067 (ad.gdt.callback.DispatchRunnable kind 4, whose SplashAdListener sends its events to
 * callback, GroMore's bridge of the ad).
 */
public final class SplashAdHolder extends MediationAdLoader implements KsLoadManager.SplashScreenAdListener {
    public KsSplashScreenAd ad;
    public Function<SparseArray<Object>, Object> callback;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet slot) {
        String id = slot.getAdnId();
        KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(TextUtils.isEmpty(id) ? 0 : Long.parseLong(id)).build(), this);
    }

    @Override
    public void onError(int code, String message) {
        notifyAdFailed(code, message);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        this.ad = ad;
        callback = getGMBridge();
        notifyAdSuccess(this, callback);
    }

    /** 2 while the ad can still be shown, 4 when it is missing or no longer enabled. */
    public int getStatus() {
        return (Integer) new SplashAdStatusCallable(this, 0).call();
    }

    @Override
    public <T> T callFunction(int key, SparseArray<Object> args, Class<T> cls) {
        if (key == 8121) {
            return (T) (Object) getStatus();
        }
        if (key == 8159) {
            ThreadHelper.execute(new DispatchRunnable(4, this, ArgumentReader.read(args.get(8067), ViewGroup.class, null)));
        }
        return (T) ArgumentReader.defaultValue(cls);
    }

    void send(int event) {
        SparseArray<Object> array = new SparseArray<>();
        com.umeng.commonsdk.fjWJDmy_2.HybZcZa(event, array, -99999987, -99999985, Void.class);
        callback.apply(array);
    }
}
