// Stand-in for the GroMore/Pangle SDK class the app names callback.AdCallback: the splash load listener.
package callback;

import ad.error.AdLogger;
import com.adsdk.mediation.SplashAd;

public interface AdCallback {
    void onLoadError(AdLogger error);

    /** The loaded placeholder splash ad; the app's listeners do not take it. */
    default void onSplashLoadSuccess(SplashAd ad) {
    }

    /** A load finished without an ad path (app.ads.support.AdSupportUtils.loadGdtAdapter). */
    default void onComplete() {
    }
}
