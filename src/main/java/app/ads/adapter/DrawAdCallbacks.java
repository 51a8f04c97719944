/*
 * Connects one Kuaishou draw-ad load to GroMore's custom-adapter flow. realLoader keeps the
 * context and requests ads for the slot's adn id. onDrawAdLoad keeps the first ad, attaches a
 * DrawAdInteractionListener to it and takes GroMore's bridge. The handle methods then turn the
 * ad's events into bridge messages. callFunction and the handle methods use the ad, context and
 * callback, so they need a successful load first.
 */
package app.ads.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import adapter.init.MediationAdLoader;
import args.ArgumentReader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import slot.MediationAdSlotValueSet;

import java.util.List;
import java.util.function.Function;

/**
 * GroMore's Kuaishou draw ad (20002): loads one draw ad for the slot and is itself the ad that
 * GroMore gets, with its view on 6081. DrawAdInteractionListener forwards the ad's events here, and
 * they go to callback, GroMore's bridge of the ad (show 1008, click 1009, video start 8145, end
 * 8118, error 8117; pause and resume directly).
 */
public class DrawAdCallbacks extends MediationAdLoader implements KsLoadManager.DrawAdListener {
    public Function<SparseArray<Object>, Void> callback;
    public KsDrawAd ad;
    public Context context;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet slot) {
        this.context = context;
        String id = slot.getAdnId();
        // An empty adn id loads scene 0, and a non-numeric id makes Long.parseLong throw
        // NumberFormatException.
        KsAdSDK.getLoadManager().loadDrawAd(new KsScene.Builder(TextUtils.isEmpty(id) ? 0 : Long.parseLong(id)).build(), this);
    }

    @Override
    public void onError(int code, String message) {
        notifyAdFailed(code, message);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> ads) {
        // A null or empty result is reported as failure 80001 rather than as success.
        if (ads == null || ads.isEmpty()) {
            notifyAdFailed(80001, "load成功，但list为空");
            return;
        }
        // Only the first ad is kept; any others in the list are dropped.
        ad = ads.get(0);
        ad.setAdInteractionListener(new DrawAdInteractionListener(this));
        // The handle methods apply callback, so it is assigned before GroMore is told of success.
        callback = (Function) getGMBridge();
        notifyAdSuccess(this, callback);
    }

    @Override
    public <T> T callFunction(int key, SparseArray<Object> args, Class<T> cls) {
        if (key == 6081) {
            return (T) ad.getDrawView(context);
        }
        // Any key other than 6081 answers the default value of the requested class.
        return (T) ArgumentReader.defaultValue(cls);
    }

    /**
     * Each message is a fresh SparseArray that the helper fills with the event code and the keys
     * -99999987 and -99999985 with Void.class, and it is then applied to GroMore's bridge.
     */
    private void send(int event) {
        SparseArray<Object> array = new SparseArray<>();
        com.umeng.commonsdk.fjWJDmy_2.HybZcZa(event, array, -99999987, -99999985, Void.class);
        callback.apply(array);
    }

    public void handleClick() {
        send(1009);
    }

    public void handleShow() {
        send(1008);
    }

    public void handleError(int code, String message) {
        SparseArray<Object> array = new SparseArray<>();
        com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8117, array, -99999987, -99999985, Void.class);
        // An error message also carries the SDK's code and message in the same array, under the
        // keys 8014 and 8015.
        com.umeng.commonsdk.fjWJDmy_2.SEBMZpnd(code, array, 8014, 8015, message);
        callback.apply(array);
    }

    public void handleVideoEnd() {
        send(8118);
    }

    public void handleVideoStart() {
        send(8145);
    }
}
