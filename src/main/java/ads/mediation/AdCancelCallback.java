/*
 * Ties the lifetime of one ad request to the listener events of a request holder. An error fails
 * the request through the holder. Caching cancels the request's pending handle while the request
 * is still the holder's current source and not finished.
 */
package ads.mediation;

import ad.loader.AdRequestHolder;
import app.shortcuts.prefs.AdListener;

/**
 * Cancels the pending request when the ad is cached and fails it on error.
 */
public final class AdCancelCallback extends AdListener {
    public final AdRequestHolder manager;
    public final AdRequestState request;

    public AdCancelCallback(AdRequestHolder managerA, AdRequestState requestState) {
        super(17);
        this.manager = managerA;
        this.request = requestState;
    }

    @Override
    public final void notifyError(int code, String msg) {
        // Every error code and message leads to the same failure path; neither value is passed on.
        this.manager.failRequest(this.request);
    }

    @Override
    public final void notifyCached() {
        AdRequestHolder manager = this.manager;
        AdRequestState request = this.request;
        // Holding the holder's monitor makes the source check and the cancel one step with respect
        // to other code synchronized on the same holder.
        synchronized (manager) {
            // A request that has been replaced as the holder's source is left untouched.
            if (manager.source == request) {
                if (!request.finished) {
                    request.cancelled = true;
                    request.cancelable.cancel();
                    // Swapping in the no-op handle makes any later cancel on this request do
                    // nothing.
                    request.cancelable = Cancelable.noopCanceler;
                }
            }
        }
    }
}
