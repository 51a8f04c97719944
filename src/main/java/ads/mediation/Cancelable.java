package ads.mediation;

import ad.loader.DispatchingHelper;

/**
 * Handle that cancels a pending operation; {@link #noopCanceler} is the default before one is set.
 */
public interface Cancelable {
    /**
     * Shared default handle. AdCancelCallback restores it after cancelling the stored one.
     */
    DispatchingHelper noopCanceler = new DispatchingHelper(1);

    /** The same default handle, under the name that initAds gives it. */
    DispatchingHelper IDLE = noopCanceler;

    void cancel();
}
