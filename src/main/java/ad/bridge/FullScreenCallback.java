package ad.bridge;

import ad.loader.FullScreenAdLoader;
import app.ads.util.AdUtils;
import app.ads.util2.AdLoadListener;
import app.ads.util2.LoadFailureListener;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.GroMoreUtils;
import com.lorradex.kwh.or;

/**
 * Load listener of one full-screen video request. A loaded ad becomes the loader's ad and its
 * listener hears loaded, then cached (ready to show). A failure reaches the loader's current
 * listener, then an error record for the requested slot is reported, as for reward and banner
 * loads.
 */
public final class FullScreenCallback implements AdLoadListener, LoadFailureListener {
    public final int kind;
    public final FullScreenAdLoader loader;
    public final String requestId;

    public FullScreenCallback(int kind, FullScreenAdLoader loader, String requestId) {
        this.kind = kind;
        this.loader = loader;
        this.requestId = requestId;
    }

    @Override
    public void onFullScreenVideoAdLoad(or ad) {
        loader.mediationManager = ad;
        loader.reportResult(GroMoreSdk.buildRequestInfo(5, 2, requestId));
        loader.callback.notifyLoaded();
        loader.callback.notifyCached();
    }

    public void onLoadFailed(int code, String message) {
        String errorMessage = AdUtils.firstNonEmpty(message, "Full screen load failed.");
        loader.callback.notifyError(code, errorMessage);
        loader.reportResult(GroMoreUtils.buildSlotRequest(requestId, 5, errorMessage, 12, code));
    }
}
