package ad.gdt.callback;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Express-ad listener of one EntryListToken load. Like NativeListener it reports failures only.
 */
public final class ExpressListener implements NativeExpressAD.NativeExpressADListener {
    public final EntryListToken owner;

    public ExpressListener(EntryListToken entryListToken) {
        this.owner = entryListToken;
    }

    @Override
    public final void onNoAD(AdError error) {
        if (error != null) {
            this.owner.loader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            this.owner.loader.notifyAdFailed(80001, "请求失败");
        }
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        this.owner.loader.notifyAdFailed(80001, "render fail");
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
