/*
 * Wraps another AdUtils and relays each ad callback to it when it is non-null, then adds one-shot
 * side effects. A close triggers a single report on the main thread, guarded by completed. Load
 * and destroy share dispatched, so between them the dispatcher fires at most once for this
 * forwarder. The delegate always hears the event before the side effect runs, and the dispatcher's
 * state decides whether the report runs.
 */
package app.ads;

import bridge.BridgeRequest;

import app.ads.core.AdResult;
import app.ads.core.AdType;
import app.ads.util.AdUtils;

import clock.ClockState;

import mainthread.MainHandlers;
import mainthread.ReportTask;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdEventForwarder extends AdUtils {
    public final Activity activity;
    /**
     * Flips on the first onAdClosed; later closes only reach the delegate.
     */
    public final AtomicBoolean completed;
    public final BridgeRequest config;
    /**
     * Shared by onAdLoad and onAdDestroy: whichever arrives first wins the compareAndSet and
     * dispatches, and the other only forwards.
     */
    public final AtomicBoolean dispatched;
    public final AdUtils delegate;
    /**
     * Dereferenced without a null check in onAdClosed, onAdLoad and onAdDestroy, so it must be
     * non-null.
     */
    public final AdDispatcher dispatcher;

    public AdEventForwarder(
            Activity activity,
            BridgeRequest req,
            AdUtils delegate,
            AdDispatcher dispatcher) {
        this.dispatched = new AtomicBoolean(false);
        this.completed = new AtomicBoolean(false);
        this.activity = activity;
        this.config = req;
        this.delegate = delegate;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onAdLoaded() {
        AdUtils cb = this.delegate;
        if (cb != null) {
            cb.onAdLoaded();
        }
    }

    @Override
    public final void onAdClosed() {
        AdUtils cb = this.delegate;
        if (cb != null) {
            cb.onAdClosed();
        }
        if (this.completed.compareAndSet(false, true)) {
            BridgeRequest req = this.config;
            // The config's context must be an AdType or this cast throws; a null config or context
            // yields type 0 and a null label.
            AdType st = req != null ? (AdType) req.context : null;
            int placementType = st != null ? st.typeId : 0;
            BridgeRequest req2 = this.config;
            AdType st2 = req2 != null ? (AdType) req2.context : null;
            String placementLabel = st2 != null ? st2.label : null;
            // Only ids 1, 2 and 3 count as known: typeId 2 gives true, while 0 or 4 gives false.
            boolean knownType = placementType == 1 || placementType == 2 || placementType == 3;
            AdDispatcher disp = this.dispatcher;
            Activity act = this.activity;
            // A dispatcher with state 0 skips the report, yet completed is already set, so a later
            // close will not run it either.
            switch (disp.state) {
                case 0:
                    break;
                default:
                    ReportTask task = new ReportTask(act, placementType, placementLabel, knownType);
                    // Run directly when already on the main thread, otherwise post to it.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        task.run();
                    } else {
                        MainHandlers.mainHandler.post(task);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onPriceUpdate(float price, float revenue) {
        AdUtils cb = this.delegate;
        if (cb != null) {
            cb.onPriceUpdate(price, revenue);
        }
    }

    @Override
    public final void onAdLoad() {
        AdUtils cb = this.delegate;
        if (cb != null) {
            cb.onAdLoad();
        }
        if (this.dispatched.compareAndSet(false, true)) {
            // Fires the dispatcher with this forwarder's activity, the same call onAdDestroy
            // makes.
            this.dispatcher.dispatch(this.activity);
        }
    }

    @Override
    public final void onAdReward() {
        AdUtils cb = this.delegate;
        if (cb != null) {
            cb.onAdReward();
        }
    }

    @Override
    public final void onAdError(int errorCode, String message, boolean retryable) {
        AdUtils cb = this.delegate;
        if (cb != null) {
            cb.onAdError(errorCode, message, retryable);
        }
    }

    @Override
    public final void onAdResult(AdResult result) {
        AdUtils cb = this.delegate;
        if (cb != null) {
            cb.onAdResult(result);
        }
    }

    @Override
    public final void onAdExpose() {
        AdUtils cb = this.delegate;
        if (cb != null) {
            cb.onAdExpose();
        }
        synchronized (ClockState.lock) {
            SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void onAdDismiss() {
        AdUtils cb = this.delegate;
        if (cb != null) {
            cb.onAdDismiss();
        }
    }

    @Override
    public final void onAdDestroy() {
        AdUtils cb = this.delegate;
        if (cb != null) {
            cb.onAdDestroy();
        }
        if (this.dispatched.compareAndSet(false, true)) {
            this.dispatcher.dispatch(this.activity);
        }
    }
}
