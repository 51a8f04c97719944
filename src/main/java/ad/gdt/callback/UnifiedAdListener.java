/*
 * Passes the outcome of one self-render (draw) load to the owning NativeAdLoader's drawLoader. On
 * success, each loaded ad is wrapped in a GdtNativeAdAdapter that carries this listener's context
 * and the loader's pendingLoad flag, and the adapters' callbackFunction bridges are reported
 * together. On failure, the SDK's code and message are passed on.
 */
package ad.gdt.callback;

import android.content.Context;

import app.ad.video.AdVideoOptions;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Self-render listener of one NativeAdLoader (draw) load: failures go to the loader; the loaded ads
 * go to it as one GdtNativeAdAdapter each, with its bid under client bidding.
 */
public final class UnifiedAdListener implements NativeADUnifiedListener {
    public final Context context;
    public final NativeAdLoader owner;
    public final AdVideoOptions options;

    public UnifiedAdListener(Context context, NativeAdLoader nativeAdLoader, AdVideoOptions options) {
        this.context = context;
        this.owner = nativeAdLoader;
        this.options = options;
    }

    @Override
    public final void onADLoaded(List<NativeUnifiedADData> list) {
        List<Object> bridges = new ArrayList<>();
        for (NativeUnifiedADData data : list) {
            GdtNativeAdAdapter ad = new GdtNativeAdAdapter(this.owner.drawLoader, this.owner.drawLoader.getGMBridge());
            ad.context = this.context;
            ad.adData = data;
            // Copies the loader's pendingLoad flag as it stands when this batch arrives.
            ad.useMainThread = this.owner.pendingLoad;
            // A negative eCPM is sent as 0 and any other value as it is, so -1 goes out as 0 and
            // 350 as 350.
            if (this.owner.drawLoader.isClientBidding()) ad.sendDoubleValue(Math.max(data.getECPM(), 0));
            bridges.add(ad.callbackFunction);
        }
        // The whole batch is reported in one call, in the SDK's order, and an empty list reports
        // an empty success.
        this.owner.drawLoader.notifyAdSuccess(bridges);
    }

    @Override
    public final void onNoAD(AdError error) {
        if (error != null) {
            this.owner.drawLoader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            // A null error still ends the load, with the generic code 80001.
            this.owner.drawLoader.notifyAdFailed(80001, "请求失败");
        }
    }
}
