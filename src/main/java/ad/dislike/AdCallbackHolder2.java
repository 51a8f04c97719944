/*
 * Wraps one Baidu native response for GroMore's bridge: GroMore reads the ad info through
 * values(), sends 8159 through call or applyFunction to bind its views, and the ad's events come
 * back through the callback held by BaseBridge. setAdInfo must run before values() returns
 * anything, and nativeResponse must be set before 8159 arrives.
 */
package ad.dislike;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import ad.config.AdConfig;
import app.bridge2.BaseBridge;
import args.ArgumentReader;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.baidu.BaiduNativeLoader;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.function.Function;

/**
 * One Baidu feed ad handed to GroMore: its ad info (values), the binding of the app's views to the
 * ad (8159: container 8067, click views 8068, creative views 8069), and the events of the ad and its
 * video forwarded to the bridge callback (show 1008, click 1009, video start/pause/resume/complete/error).
 */
public final class AdCallbackHolder2 extends BaseBridge {
    public boolean magicStickerDismissed;
    public boolean eCommerceDismissed;
    public String eCommerceContainerTag;
    public String magicStickerContainerTag;
    public BaiduNativeLoader nativeLoader;
    public WeakReference<Context> contextRef;
    public XAdNativeResponse nativeResponse;
    public AdConfig slotValueSet;
    public XNativeView videoView;
    public SparseArray adInfo;

    public AdCallbackHolder2(BaiduNativeLoader loader, Function bridge) {
        super(loader, bridge);
        this.nativeLoader = loader;
    }

    public void setAdInfo(SparseArray info) {
        this.adInfo = info;
    }

    /** The dislike itself was reported through sendEventWithParams; nothing else to do here. */
    public void handleDislikeItem(String reason) {
    }

    /**
     * Packs the event code and Void.class into a fresh array for the callback; with no callback
     * set the event is dropped without error.
     */
    private void send(int event) {
        Function function = this.callback;
        if (function != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, event);
            sparseArray.put(-99999985, Void.class);
            function.apply(sparseArray);
        }
    }

    public void callAdShow() {
        send(1008);
    }

    public void callAdClick() {
        send(1009);
    }

    public void onVideoStarted() {
        sendStartEvent();
    }

    public void onVideoPaused() {
        sendPlayEvent();
    }

    public void onVideoResumed() {
        sendResumeEvent();
    }

    public void onVideoCompleted() {
        sendShowEvent();
    }

    public void onVideoError(int code, String message) {
        sendStatusEvent(code, message);
    }

    @Override
    public ValueSet values() {
        // Null until setAdInfo has run, so GroMore gets no ad info from an unset holder; each call
        // builds a new ValueSet over the same array.
        return adInfo != null ? new ValueSet(adInfo) : null;
    }

    @Override
    public Object applyFunction(int fn, SparseArray arguments, Class typ) {
        if (fn == 8159) {
            // Each view argument is read with a null default, so a missing container or list
            // reaches Baidu as null; a NativeInteractionListener built on this holder is
            // registered with them.
            nativeResponse.registerViewForInteraction((ViewGroup) ArgumentReader.read(arguments.get(8067), ViewGroup.class, null),
                    (List) ArgumentReader.read(arguments.get(8068), List.class, null),
                    (List) ArgumentReader.read(arguments.get(8069), List.class, null), new NativeInteractionListener(this));
        }
        // Every fn, 8159 included, ends here with the default value for typ, so an unknown
        // function is ignored rather than failing.
        return ArgumentReader.defaultValue(typ);
    }

    @Override
    public Object call(int fn, ValueSet arguments, Class typ) {
        // Converts the GroMore value set to a sparse array so both entry points share one
        // dispatch.
        return applyFunction(fn, adbridge.SparseArrayConverter.convert(arguments), typ);
    }
}
