package app.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import ad.gdt.callback.AdActionRunnable;
import ad.gdt.callback.ThreadHelper;
import adapter.init.MediationAdLoader;
import args.ArgumentReader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import slot.MediationAdSlotValueSet;

import java.util.List;
import java.util.function.Function;

/**
 * GroMore's Kuaishou interstitial (20004): loads one interstitial for the slot and is itself the ad
 * that GroMore gets. GroMore shows it with 8159 and the activity under 20033, through
 * ad.gdt.callback.AdActionRunnable kind 3, which reads the loaded ad and the slot values it was
 * loaded with (payload); its show, click and close go to GroMore's bridge of the ad (callback).
 */
public final class AdInterstitialHolder extends MediationAdLoader
        implements KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {
    public KsInterstitialAd ad;
    public Object payload;
    public Function<SparseArray<Object>, Object> callback;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet slot) {
        payload = slot;
        String id = slot.getAdnId();
        KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(TextUtils.isEmpty(id) ? 0 : Long.parseLong(id)).build(), this);
    }

    @Override
    public void onError(int code, String message) {
        notifyAdFailed(code, message);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
        if (ads == null || ads.isEmpty()) {
            notifyAdFailed(80001, "load成功，但list为空");
            return;
        }
        ad = ads.get(0);
        ad.setAdInteractionListener(this);
        callback = getGMBridge();
        notifyAdSuccess(this, callback);
    }

    @Override
    public <T> T callFunction(int key, SparseArray<Object> args, Class<T> cls) {
        if (key == 8159) {
            ThreadHelper.execute(new AdActionRunnable(3, this, ArgumentReader.read(args.get(20033), Activity.class, null)));
        }
        return (T) ArgumentReader.defaultValue(cls);
    }

    private void send(int event) {
        SparseArray<Object> array = new SparseArray<>();
        com.umeng.commonsdk.fjWJDmy_2.HybZcZa(event, array, -99999987, -99999985, Void.class);
        callback.apply(array);
    }

    @Override
    public void onAdShow() {
        send(1008);
    }

    @Override
    public void onAdClicked() {
        send(1009);
    }

    @Override
    public void onAdClosed() {
        send(1014);
    }
}
