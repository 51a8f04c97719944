/*
 * Handles a failed banner load for one slot. It reports the error to the helper's callback, then
 * builds a request policy for the slot that records the same code and message, and passes it to
 * the helper's dispatchAd.
 */
package ad.loader;

import ad.callback.AdCallbackBase;
import app.ads.util.AdUtils;
import app.ads.util2.LoadFailureListener;

import com.fenrizo.ads.gromore.GroMoreUtils;
import com.fenrizo.ads.gromore.RequestPolicy;

import ad.compliance.AdSupportHelper;

public final class BannerLoadCallback implements LoadFailureListener {
    public final AdSupportHelper listener;
    public final String slotId;

    public BannerLoadCallback(AdSupportHelper listener, String slotId) {
        this.listener = listener;
        this.slotId = slotId;
    }

    public void onLoadFailed(int code, String message) {
        String errorMessage = AdUtils.firstNonEmpty(message, "Banner load failed.");
        AdSupportHelper helper = this.listener;
        ((AdCallbackBase) helper.callback).onError(code, errorMessage);
        RequestPolicy policy = GroMoreUtils.buildSlotRequest(this.slotId, 6, errorMessage, 12, code);
        helper.dispatchAd(policy);
    }
}
