/*
 * Receives one GDT express-ad load for a NativeAdLoader and turns it into GroMore draw ads. Load
 * and render failures go straight to the loader's drawLoader; each loaded view is paired with a
 * NativeExpressListener in NativeAdLoader.registry, and the per-view callbacks look that entry up
 * and forward to it. The loader's pendingLoad flag is copied into every bridge and holder it
 * creates.
 */
package ad.gdt.callback;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Express-ad listener of one NativeAdLoader (draw) load: failures go to the loader, each loaded
 * view to a NativeExpressAdBridge for GroMore.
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
            // Without an error object the failure still reaches GroMore, with code 80001 and a
            // fixed message.
            this.owner.drawLoader.notifyAdFailed(80001, "请求失败");
        }
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        // Any one view's render failure fails the loader's whole load with the same 80001 code.
        this.owner.drawLoader.notifyAdFailed(80001, "render fail");
    }

    /**
     * Each view gets its ad object for GroMore and a NativeExpressListener of its own, kept in
     * NativeAdLoader.registry under the view, and is rendered; that listener reports it once
     * rendered.
     */
    @Override
    public final void onADLoaded(List<NativeExpressADView> list) {
        for (NativeExpressADView view : list) {
            NativeExpressAdBridge ad = new NativeExpressAdBridge(this.owner.drawLoader, this.owner.drawLoader.getGMBridge());
            ad.adView = view;
            ad.adManager = this.owner;
            // The loader's pendingLoad flag becomes both the bridge's onMainThread and the
            // holder's main-thread flag.
            ad.onMainThread = this.owner.pendingLoad;
            NativeExpressListener events = new NativeExpressListener(new AdCallbackHolder(this.owner.drawLoader, this.owner.pendingLoad));
            events.callback = ad;
            // The entry is stored before render() so onRenderSuccess can find it when the render
            // result arrives.
            NativeAdLoader.registry.put(view, events);
            view.render();
        }
    }

    private static NativeExpressListener events(NativeExpressADView view) {
        // Null for a view that was never registered, and each forwarder below then drops the
        // event; an empty loaded list registers nothing.
        return (NativeExpressListener) NativeAdLoader.registry.get(view);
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
