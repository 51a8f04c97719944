/*
 * Keeps InterstitialHolder's function handling (8121, 8159, destroy) and replaces only how the ad
 * is loaded and which task shows it.
 */
package ad.gdt.callback;

import android.app.Activity;

import ad.mediation.MediationAdAdapter;
import app.ad.video.AdVideoOptions;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/**
 * One GDT full-screen video load for GroMore: an interstitial loaded and shown full screen.
 */
public final class BannerOwner extends InterstitialHolder {
    public BannerOwner(AdVideoOptions options, Function bridge, MediationAdAdapter request) {
        super(options, bridge, request);
    }

    @Override
    public void show(Activity activity) {
        ad = new UnifiedInterstitialAD(activity, ((AdVideoOptions) delegateObject).getUrl(), new GdtAdCallback(5, this));
        // loadFullScreenAD, not loadAD, makes this a full-screen load; results still go through
        // GdtAdCallback kind 5.
        ad.loadFullScreenAD();
    }

    @Override
    public Runnable showTask(Activity activity) {
        // InterstitialHolder's 8159 handler runs this, so a full-screen ad is shown by
        // AdActionRunnable kind 5 rather than DispatchRunnable kind 6.
        return new AdActionRunnable(5, this, activity);
    }

    public Object createView() {
        // Null until show has run.
        return ad;
    }
}
