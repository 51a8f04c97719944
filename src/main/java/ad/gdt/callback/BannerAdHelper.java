package ad.gdt.callback;

import android.app.Activity;

import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.function.Function;

/**
 * Loads one GDT banner for GroMore's banner loader: builds its bridge (GdtBannerLoader2), whose
 * UnifiedBannerView reports through GdtAdCallback kind 3.
 */
public final class BannerAdHelper {
    public final MediationAdAdapter loader;
    public AdVideoOptions options;
    public Function gmBridge;
    // Set when SDK calls must be posted to the main thread.
    public boolean dynamic;

    public BannerAdHelper(MediationAdAdapter loader) {
        this.loader = loader;
    }

    public void load(AdVideoOptions options, Activity activity) {
        GdtBannerLoader2 bridge = new GdtBannerLoader2(new AdCallbackHolder(loader, dynamic), options, gmBridge);
        bridge.bannerView = new UnifiedBannerView(activity, options.getUrl(), new GdtAdCallback(3, bridge));
        bridge.bannerView.loadAD();
    }
}
