package ad.gdt.callback;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Express-ad listener of one NativeAdLoader (draw) load. Like NativeListener it reports failures only.
 */
public final class AdListenerAdapter implements NativeExpressAD.NativeExpressADListener {
    public final NativeAdLoader owner;

    public AdListenerAdapter(NativeAdLoader nativeAdLoader) {
        this.owner = nativeAdLoader;
    }

    @Override
    public final void onNoAD(AdError error) {
        if (error != null) {
            this.owner.drawLoader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            this.owner.drawLoader.notifyAdFailed(80001, "请求失败");
        }
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        this.owner.drawLoader.notifyAdFailed(80001, "render fail");
    }

    @Override
    public final void onADLoaded(List<NativeExpressADView> list) {
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView view) {
    }

    @Override
    public final void onADClicked(NativeExpressADView view) {
    }

    @Override
    public final void onADClosed(NativeExpressADView view) {
    }

    @Override
    public final void onADExposure(NativeExpressADView view) {
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView view) {
    }
}
