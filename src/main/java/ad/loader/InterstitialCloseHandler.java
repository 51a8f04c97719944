/*
 * Holds the AdSupportHelper used when an interstitial is closed. The no-argument constructor
 * builds one from AdCallbackBase instances made with 19 (primary) and 16 (secondary). The other
 * constructor takes a ready helper.
 */
package ad.loader;

import ad.compliance.AdSupportHelper;
import ad.callback.AdCallbackBase;
import app.ads.util2.CloseActionListener;

public final class InterstitialCloseHandler implements CloseActionListener {
    public final AdSupportHelper windowCallback;

    public InterstitialCloseHandler() {
        AdCallbackBase primary = new AdCallbackBase(19);
        AdSupportHelper helper = new AdSupportHelper();
        helper.secondaryCallback = new AdCallbackBase(16);
        helper.callback = primary;
        windowCallback = helper;
    }

    public InterstitialCloseHandler(AdSupportHelper windowCallback) {
        this.windowCallback = windowCallback;
    }
}
