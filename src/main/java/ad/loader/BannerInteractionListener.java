package ad.loader;

import ad.callback.AdCallbackBase;
import ad.compliance.AdSupportHelper;

import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.RealtimeRevenueReporter;
import com.fenrizo.ads.gromore.RequestPolicy;
import com.lorradex.kwh.c;

/**
 * Events of a shown express banner: each goes to the helper's callback, then a record with the
 * banner code id and the show scene is dispatched. A show also uploads its revenue.
 */
public final class BannerInteractionListener implements c.ExpressAdInteractionListener {
    public final AdSupportHelper loader;
    public final String scene;

    public BannerInteractionListener(AdSupportHelper loader, String scene) {
        this.loader = loader;
        this.scene = scene;
    }

    @Override
    public void onAdShow() {
        ((AdCallbackBase) loader.callback).onShown();
        RequestPolicy event = GroMoreSdk.buildRequestInfo(6, 5, (String) loader.codeId);
        event.label = scene;
        loader.dispatchAd(new RequestPolicy(event));
        RealtimeRevenueReporter.reportShowRevenue(((c) loader.expressAd).getMediationManager(), (String) loader.codeId, scene,
                GroMoreSdk.stateHolder.request.context, GroMoreSdk.getConfig(), "Banner");
    }

    @Override
    public void onAdClicked() {
        ((AdCallbackBase) loader.callback).onClicked();
        RequestPolicy event = GroMoreSdk.buildRequestInfo(6, 6, (String) loader.codeId);
        event.label = scene;
        loader.dispatchAd(new RequestPolicy(event));
    }
}
