/*
 * Reacts to a ready or error signal for a delegating ad, and a shared AtomicBoolean lets only the
 * first signal take effect. Both paths cancel the pending SplashLoadTask on the handler. onError
 * reports a built error result to the forwarder and destroys the ad. onReady, unless the ad is
 * already ready, loads a full ad or a banner through the load params' tracker and sets it as the
 * ad's delegate, reporting and destroying on any throw. Fields are stored as Object and cast back
 * at each use.
 */
package ads.mediation;

import android.app.Activity;
import android.os.Handler;

import app.ads.AdEventForwarder;
import app.ads.DelegatingAd;
import app.ads.core.AdDisplay;
import app.ads.core.AdResult;
import app.ads.core.AdType;
import bridge.BridgeRequest;
import com.fenrizo.ads.gromore.ReadyListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdActionTask implements ReadyListener {
    public Serializable done;
    public final Object handler;
    public final Object loadTask;
    public Object delegate;
    public final Object loadParams;
    public final Object listener;
    public final Object bridge;

    /**
     * The AtomicBoolean may be shared with other code; whichever side first flips it from false to
     * true is the only one that reports.
     */
    public AdActionTask(AtomicBoolean atomicBoolean, Handler handler, SplashLoadTask splashLoadTask, DelegatingAd delegatingAd, AdLoadParams adLoadParams, AdEventForwarder adEventForwarder, BridgeRequest bridge) {
        this.done = atomicBoolean;
        this.handler = handler;
        this.loadTask = splashLoadTask;
        this.delegate = delegatingAd;
        this.loadParams = adLoadParams;
        this.listener = adEventForwarder;
        this.bridge = bridge;
    }

    /**
     * onError and onReady cast the fields to the first constructor's types, so they need an
     * instance built by that constructor.
     */
    public AdActionTask() {
        done = "";
        handler = new ArrayList<>();
        loadTask = new ArrayList<>();
        loadParams = new ArrayList<>();
        listener = new ArrayList<>();
        bridge = new ArrayList<>();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Handler handler = (Handler) this.handler;
        SplashLoadTask task = (SplashLoadTask) this.loadTask;
        // The pending SplashLoadTask is removed before the once-only check, so even an error that
        // arrives after another signal still cancels it.
        handler.removeCallbacks(task);
        AdResult error = AdUtils.buildError(errorCode, errorMsg, (AdType) ((BridgeRequest) bridge).context);
        AtomicBoolean finished = (AtomicBoolean) done;
        // Only the first of onError and onReady gets past this; a later call returns without
        // reporting or destroying.
        if (!finished.compareAndSet(false, true)) return;
        AdEventForwarder forwarder = (AdEventForwarder) listener;
        if (forwarder != null) {
            forwarder.onAdResult(error);
        }
        DelegatingAd ad = (DelegatingAd) delegate;
        ad.destroy();
    }

    @Override
    public void onReady() {
        AtomicBoolean finished = (AtomicBoolean) done;
        if (!finished.compareAndSet(false, true)) return;
        Handler handler = (Handler) this.handler;
        SplashLoadTask task = (SplashLoadTask) this.loadTask;
        handler.removeCallbacks(task);
        DelegatingAd ad = (DelegatingAd) delegate;
        boolean loaded = ad.isReady();
        // When the ad already reports ready, nothing is loaded and no delegate is set.
        if (loaded) return;
        try {
            AdLoadParams params = (AdLoadParams) loadParams;
            AdDisplay child;
            // adType 0 loads through loadAd; any other value loads a banner through loadBanner,
            // both with the same activity, fallback tracker and callback.
            switch (params.adType) {
                case 0:
                    Activity activity = params.activity;
                    BridgeRequest tracker = params.fallbackTracker;
                    AdEventForwarder forwarder = params.callback;
                    AdDisplay displayAd = params.tracker.loadAd(activity, tracker, forwarder);
                    child = displayAd;
                    break;
                default:
                    child = params.tracker.loadBanner(params.activity, params.fallbackTracker, params.callback);
            }
            ad.setDelegate(child);
        } catch (Throwable throwable) {
            String message = throwable.getMessage();
            AdResult error = AdUtils.buildError(-1, message, (AdType) ((BridgeRequest) bridge).context);
            AdEventForwarder forwarder = (AdEventForwarder) listener;
            if (forwarder != null) {
                forwarder.onAdResult(error);
            }
            ((DelegatingAd) delegate).destroy();
        }
    }
}
