package ad.gdt.callback;

import android.content.Context;

import app.ad.video.AdVideoOptions;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Self-render listener of one NativeAdLoader (draw) load. Like NativeListener it reports failures
 * only.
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
    }

    @Override
    public final void onNoAD(AdError error) {
        if (error != null) {
            this.owner.drawLoader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            this.owner.drawLoader.notifyAdFailed(80001, "请求失败");
        }
    }
}
