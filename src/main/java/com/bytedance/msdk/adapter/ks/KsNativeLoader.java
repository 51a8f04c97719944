/*
 * Loads one Kuaishou native ad for a GroMore slot and then stands in for it. The load result
 * arrives in onNativeAdLoad or onError. On success the first ad and GroMore's bridge are saved,
 * and values, callFunction and the show and click callbacks all read them afterwards. Until then,
 * values returns null.
 */
package com.bytedance.msdk.adapter.ks;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import adapter.init.MediationAdLoader;
import args.ArgumentReader;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import slot.MediationAdSlotValueSet;

import java.util.List;
import java.util.function.Function;

/**
 * GroMore's Kuaishou native (self-render) ad (20005): loads one native ad for the slot and is itself
 * the ad that GroMore gets. Its values are the ad info (title 8045, description 8046, button text
 * 8061); 8159 binds the app's container (8067) and click views (8068) to the ad, whose show and
 * click go to GroMore's bridge of the ad (callback).
 */
public class KsNativeLoader extends MediationAdLoader implements KsLoadManager.NativeAdListener, KsNativeAd.AdInteractionListener {
    public KsNativeAd ad;
    public Function<SparseArray<Object>, Object> callback;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet slot) {
        String id = slot.getAdnId();
        // An empty ADN id becomes scene id 0. Otherwise the id must parse as a long: for example
        // "12345" gives 12345L, and a non-numeric id throws NumberFormatException here.
        KsAdSDK.getLoadManager().loadNativeAd(new KsScene.Builder(TextUtils.isEmpty(id) ? 0 : Long.parseLong(id)).build(), this);
    }

    @Override
    public void onError(int code, String message) {
        notifyAdFailed(code, message);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ads) {
        // A null or empty list is reported as failure 80001, so GroMore never receives an ad
        // without content.
        if (ads == null || ads.isEmpty()) {
            notifyAdFailed(80001, "load成功，但list为空");
            return;
        }
        // Only the first ad is kept; any further ads in the list are dropped.
        ad = ads.get(0);
        callback = getGMBridge();
        notifyAdSuccess(this, callback);
    }

    @Override
    public ValueSet values() {
        if (ad == null) {
            return null;
        }
        SparseArray<Object> info = new SparseArray<>();
        info.put(8045, ad.getAppName());
        info.put(8046, ad.getAdDescription());
        info.put(8061, ad.getActionDescription());
        return new ValueSet(info);
    }

    @Override
    public <T> T callFunction(int key, SparseArray<Object> args, Class<T> cls) {
        // Any other key has no effect; every call returns ArgumentReader's default for the
        // requested class.
        if (key == 8159) {
            ad.registerViewForInteraction((ViewGroup) ArgumentReader.read(args.get(8067), ViewGroup.class, null),
                    (List) ArgumentReader.read(args.get(8068), List.class, null), this);
        }
        return (T) ArgumentReader.defaultValue(cls);
    }

    private void send(int event) {
        SparseArray<Object> array = new SparseArray<>();
        com.umeng.commonsdk.fjWJDmy_2.HybZcZa(event, array, -99999987, -99999985, Void.class);
        // Each event goes to the bridge saved when the ad loaded.
        callback.apply(array);
    }

    @Override
    public void onAdShow(KsNativeAd ad) {
        send(1008);
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ad) {
        send(1009);
    }
}
