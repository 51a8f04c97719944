/*
 * Receives one GDT express-ad load for an EntryListToken and turns each view into a GroMore native
 * ad. Failures of the load or of any render go to owner.loader; each loaded view gets a
 * NativeExpressListener kept in the static EntryListToken.adCache, and the per-view callbacks
 * forward to it. The token's loaded flag is copied into every adapter and holder it creates.
 */
package ad.gdt.callback;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Express-ad listener of one EntryListToken load: failures go to the loader, each loaded view to a
 * NativeAdAdapter for GroMore.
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
            // A null error still fails the load, as code 80001 with a fixed message.
            this.owner.loader.notifyAdFailed(80001, "请求失败");
        }
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        // One view failing to render fails the whole load with code 80001.
        this.owner.loader.notifyAdFailed(80001, "render fail");
    }

    /**
     * Each view gets its ad object for GroMore and a NativeExpressListener of its own, kept in
     * EntryListToken.adCache under the view, and is rendered; that listener reports it once
     * rendered.
     */
    @Override
    public final void onADLoaded(List<NativeExpressADView> list) {
        for (NativeExpressADView view : list) {
            NativeAdAdapter ad = new NativeAdAdapter(this.owner.loader, this.owner.loader.getGMBridge());
            ad.adView = view;
            ad.registry = this.owner;
            // owner.loaded feeds both the adapter's useThreadPool and the holder's main-thread
            // flag.
            ad.useThreadPool = this.owner.loaded;
            NativeExpressListener events = new NativeExpressListener(new AdCallbackHolder(this.owner.loader, this.owner.loaded));
            events.callback = ad;
            // Registered before render() so the render callback finds the entry; the cache is
            // static, so its entries are shared by every EntryListToken.
            EntryListToken.adCache.put(view, events);
            view.render();
        }
    }

    private static NativeExpressListener events(NativeExpressADView view) {
        // Returns null for views not in the cache, and the callbacks below then do nothing.
        return (NativeExpressListener) EntryListToken.adCache.get(view);
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView view) {
        if (events(view) != null) events(view).onRenderSuccess(view);
    }

    @Override
    public final void onADClicked(NativeExpressADView view) {
        if (events(view) != null) events(view).onADClicked(view);
    }

    @Override
    public final void onADClosed(NativeExpressADView view) {
        if (events(view) != null) events(view).onADClosed(view);
    }

    @Override
    public final void onADExposure(NativeExpressADView view) {
        if (events(view) != null) events(view).onADExposure(view);
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView view) {
        if (events(view) != null) events(view).onADLeftApplication(view);
    }
}
