/*
 * Loads, shows and tears down a single splash ad. requestSplashAd checks the SDK config, the ads
 * switch and consent, picks a slot id and hands it to loadSplashAd, which sizes the request and
 * starts the SDK load. showInContainer needs mediationAd and closeView to be set; it wraps
 * closeView in a SplashSkipView overlay and attaches it to the container. closeSplash and release
 * detach the views, destroy the mediation ad and clear state. Each outcome goes through
 * reportEvent and loadTracker.
 */
package ad.loader;

import app.shortcuts.prefs.AdListener;
import adloader.AdNative;
import adloader.AdRequestConfig;
import adloader.AdScaleType;
import adloader.AdSdk;
import adslot.AdConfig;
import app.ads.util.AdUtils;
import app.ads.support.AdSupportUtilsKt;
import app.ads.core.AdResult;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adsdk.mediation.SplashAd;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.GroMoreUtils;
import com.fenrizo.ads.gromore.RealtimeRevenueReporter;
import com.fenrizo.ads.gromore.RequestPolicy;

import java.util.HashMap;

public final class SplashAdManager {
    /**
     * The ad's view; showInContainer refuses to show without it and places it at index 0 of the
     * skip overlay.
     */
    public View closeView;
    public final AdListener eventSink;
    public SplashAd mediationAd;
    public String placementId;
    public SplashSkipView skipOverlay;
    /**
     * Null means no ad is held; paused marks it closed and finished marks it shown, so each
     * transition happens once.
     */
    public SplashState splashState;
    public String slotId;

    /**
     * Receives error, shown and closed notices; reportEvent flushes it after every logged event.
     */
    public AdListener loadTracker = new AdListener(18);

    public android.view.ViewGroup adContainer;

    public SplashAdManager(AdListener adListener) {
        this.eventSink = adListener;
    }

    /**
     * Runs at most once per loaded ad. With no state, or with paused already set, it returns
     * without detaching views or reporting. closeCode is sent as the close event's code.
     */
    public final void closeSplash(String placement, int closeCode, String reason) {
        SplashState splashState = this.splashState;
        if (splashState == null || splashState.paused) {
            return; // Already closed
        }
        splashState.paused = true;
        Log.i("AdCompliance", "splash_closed reason=".concat(reason));
        // Views are detached before the close event is logged, so the overlay is already gone when
        // listeners hear of the close.
        ViewReplacer.detachView(this.skipOverlay);
        this.skipOverlay = null;
        ViewReplacer.detachView(this.closeView);
        // The close event carries closeCode in attempts; a copy of the policy is what gets
        // reported.
        RequestPolicy requestPolicy = GroMoreSdk.buildRequestInfo(1, 7, placement);
        requestPolicy.attempts = closeCode;
        reportEvent(new RequestPolicy(requestPolicy));
        // Told after the report: the listener may destroy this manager's display, which drops
        // loadTracker.
        this.loadTracker.notifyClosed();
        // These fields are cleared as in release, so a later showInContainer fails with "not
        // ready" until a new ad arrives.
        SplashAd mediationAd = this.mediationAd;
        if (mediationAd != null && mediationAd.getMediationManager() != null) {
            mediationAd.getMediationManager().destroy();
        }
        this.mediationAd = null;
        this.closeView = null;
        this.slotId = null;
        this.splashState = null;
    }

    public final void loadSplashAd(Activity activity, android.view.ViewGroup viewGroup, String adUnitId, final String placement, final int retryCount) {
        SlotSpec slotSpec;
        measure:
        {
            // Size comes from the first source with both sides positive: the container
            // (fromContainer true), then the window's decor view, then the screen's display
            // metrics. Each side prefers getWidth or getHeight and falls back to the measured
            // size, clamped at 0. Once retryCount reaches 20, the load goes ahead with the decor
            // or screen size instead of waiting.
            if (viewGroup != null) {
                int max = viewGroup.getWidth();
                int measuredWidth = viewGroup.getMeasuredWidth();
                if (max <= 0) {
                    max = Math.max(measuredWidth, 0);
                }
                int measuredHeight = viewGroup.getHeight();
                int max2 = viewGroup.getMeasuredHeight();
                if (measuredHeight <= 0) {
                    measuredHeight = Math.max(max2, 0);
                }
                if (max > 0 && measuredHeight > 0) {
                    slotSpec = new SlotSpec(max, measuredHeight, true);
                    break measure;
                }
            }
            android.view.View decorView = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
            if (decorView != null) {
                int max3 = decorView.getWidth();
                int measuredWidth2 = decorView.getMeasuredWidth();
                if (max3 <= 0) {
                    max3 = Math.max(measuredWidth2, 0);
                }
                int measuredHeight2 = decorView.getHeight();
                int max4 = decorView.getMeasuredHeight();
                if (measuredHeight2 <= 0) {
                    measuredHeight2 = Math.max(max4, 0);
                }
                if (max3 > 0 && measuredHeight2 > 0) {
                    slotSpec = new SlotSpec(max3, measuredHeight2, false);
                    break measure;
                }
            }
            // A last resort that always yields the full screen size, even if the container later
            // turns out smaller.
            slotSpec = new SlotSpec(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels, false);
        }
        // Wait for the container to be laid out before requesting the ad
        if (viewGroup != null && !slotSpec.fromContainer && retryCount < 20) {
            (viewGroup.isAttachedToWindow() ? viewGroup : activity.getWindow().getDecorView()).postDelayed(new DelayedCallback(this, activity, viewGroup, adUnitId, placement, retryCount, 1), 50L);
            return;
        }
        int widthPx = slotSpec.width;
        // Pixels are turned into dp by the screen density; for example, 1080 px at density 2.75
        // gives about 392.7 dp.
        float widthDp = widthPx / activity.getResources().getDisplayMetrics().density;
        int heightPx = slotSpec.height;
        float heightDp = heightPx / activity.getResources().getDisplayMetrics().density;
        AdScaleType adScaleType = AdScaleType.UNKNOWN;
        HashMap hashMap = new HashMap();
        hashMap.put("show_adn_load_error_detail", Boolean.TRUE);
        // A fixed 80 by 80 dp config with skipping allowed and auto-load on; the extras flag asks
        // for detailed load error data.
        AdConfig adConfig = new AdConfig();
        adConfig.autoLoad = true;
        adConfig.extras = hashMap;
        adConfig.userId = "";
        adConfig.orientation = 0;
        adConfig.allowSkip = true;
        adConfig.widthDp = 80.0f;
        adConfig.heightDp = 80.0f;
        AdRequestConfig adRequestConfig = new AdRequestConfig();
        adRequestConfig.slotId = adUnitId;
        adRequestConfig.muted = false;
        adRequestConfig.expressMode = true;
        adRequestConfig.bidding = true;
        adRequestConfig.note = null;
        adRequestConfig.priority = 0;
        adRequestConfig.widthPx = widthPx;
        adRequestConfig.heightPx = heightPx;
        adRequestConfig.widthDp = widthDp;
        adRequestConfig.heightDp = heightDp;
        adRequestConfig.payload = null;
        adRequestConfig.adCount = 1;
        adRequestConfig.scaleType = adScaleType;
        adRequestConfig.flags = 0;
        adRequestConfig.orientation = 2;
        adRequestConfig.retryCount = 0;
        adRequestConfig.cacheKey = null;
        adRequestConfig.config = adConfig;
        adRequestConfig.extraInfo = null;
        adRequestConfig.callback = null;
        adRequestConfig.tag = null;
        adRequestConfig.extraData = null;
        adRequestConfig.userId = "defaultUser";
        adRequestConfig.userInfo = null;
        adRequestConfig.signature = null;
        // The load-start event is reported before the SDK is called, so it is logged even if the
        // load never calls back.
        final RequestPolicy requestPolicy = GroMoreSdk.buildRequestInfo(1, 1, adUnitId);
        reportEvent(new RequestPolicy(requestPolicy));
        AdUtils.checkAdsEnabled();
        // A fresh AdNative is created for each load, bound to the given activity.
        AdNative adNative = AdSdk.instance.getAdManager().createAdNative(activity);
        AdRequestHolder adRequestHolder = new AdRequestHolder(0, this, adUnitId, placement);
        GroMoreSdk.getConfig();
        // The holder carries this manager, the unit id and the placement into the SDK's listener
        // slot; 5000 is the load timeout in milliseconds.
        adNative.loadSplashAd(adRequestConfig, adRequestHolder, 5000);
    }

    /**
     * Performs the same teardown as closeSplash but without the paused guard, log line, close
     * event or loadTracker notice, so it also works when nothing was shown.
     */
    public final void release() {
        ViewReplacer.detachView(this.skipOverlay);
        this.skipOverlay = null;
        ViewReplacer.detachView(this.closeView);
        SplashAd mediationAd = this.mediationAd;
        if (mediationAd != null && mediationAd.getMediationManager() != null) {
            mediationAd.getMediationManager().destroy();
        }
        this.mediationAd = null;
        this.closeView = null;
        this.slotId = null;
        this.splashState = null;
    }

    public final void reportEvent(RequestPolicy requestPolicy) {
        // Every caller passes a fresh RequestPolicy copy, so the logged event cannot be changed
        // later through the original.
        AdListener adListener = this.loadTracker;
        GroMoreSdk.feedbackHelper.logAdCallback(requestPolicy);
        adListener.flush();
    }

    /**
     * Returns true only once the overlay is attached. It returns false when the slot key is
     * rejected for the scene, reporting the AdResult code and message, or when mediationAd or
     * closeView is missing, reporting code -1. A null container throws.
     */
    public final boolean showInContainer(android.view.ViewGroup viewGroup, String scene) {
        if (viewGroup == null) {
            throw new IllegalArgumentException("container == null");
        }
        AdResult validateAdKey = AdSupportUtilsKt.validateAdKey(1, this.slotId, scene);
        if (validateAdKey != null) {
            AdListener adListener = this.loadTracker;
            int i = validateAdKey.code;
            String str3 = validateAdKey.message;
            adListener.notifyError(i, str3);
            RequestPolicy requestPolicy = GroMoreSdk.buildRequestInfo(1, 12, this.slotId);
            requestPolicy.attempts = i;
            requestPolicy.signature = str3;
            reportEvent(new RequestPolicy(requestPolicy));
            return false;
        }
        SplashAd mediationAd = this.mediationAd;
        if (mediationAd == null || this.closeView == null) {
            this.loadTracker.notifyError(-1, "Splash ad is not ready.");
            reportEvent(GroMoreUtils.buildSlotRequest(this.slotId, 1, "Splash ad is not ready.", 12, -1));
            return false;
        }
        SplashState splashState = this.splashState;
        // Only the first show records its scene; later shows keep that scene and leave finished as
        // it is.
        if (splashState != null && !splashState.finished) {
            splashState.adSlot = scene;
            splashState.finished = true;
        }
        // The overlay's listener delegates back to this manager, and hideTask is scheduled 30 s
        // out unless a skip tap removes it first.
        SplashSkipView splashSkipView = new SplashSkipView(viewGroup.getContext(), new DelegatingListener(0, this));
        View view = this.closeView;
        if (view != null) {
            splashSkipView.addView(view, 0, new FrameLayout.LayoutParams(-1, -1));
            splashSkipView.requestFocus();
            splashSkipView.postDelayed(splashSkipView.hideTask, 30000L);
            Log.i("AdCompliance", "splash_close_control_shown");
        }
        this.skipOverlay = splashSkipView;
        // FrameLayout containers get FrameLayout params and any other ViewGroup gets plain
        // match-parent params, both filling the container.
        if (viewGroup instanceof FrameLayout) {
            ViewReplacer.attachView(viewGroup, splashSkipView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            ViewReplacer.attachView(viewGroup, splashSkipView, new ViewGroup.LayoutParams(-1, -1));
        }
        this.loadTracker.notifyShown();
        // Revenue is reported after loadTracker hears of the show, using the mediation manager of
        // the ad just attached.
        RealtimeRevenueReporter.reportShowRevenue(mediationAd.getMediationManager(), this.slotId, scene,
                viewGroup.getContext(), GroMoreSdk.getConfig(), "Splash");
        return true;
    }

    /**
     * Each failed check ends with an error notice and a report: a config or slot-pick failure
     * reports -1, and disabled ads report -2.
     */
    public final void requestSplashAd(Activity activity, android.view.ViewGroup viewGroup, String adUnitId, String placement, int retryCount) {
        try {
            GroMoreSdk.getConfig();
        } catch (IllegalStateException e) {
            AdListener adListener = this.loadTracker;
            String message = e.getMessage();
            adListener.notifyError(-1, message);
            RequestPolicy requestPolicy = GroMoreSdk.buildRequestInfo(1, 12, adUnitId);
            requestPolicy.attempts = -1;
            requestPolicy.signature = message;
            reportEvent(new RequestPolicy(requestPolicy));
            return;
        }
        try {
            AdUtils.checkAdsEnabled();
        } catch (IllegalStateException e3) {
            AdListener adListener4 = this.loadTracker;
            String message3 = e3.getMessage();
            adListener4.notifyError(-2, message3);
            RequestPolicy requestPolicy3 = GroMoreSdk.buildRequestInfo(1, 12, adUnitId);
            requestPolicy3.attempts = -2;
            requestPolicy3.signature = message3;
            reportEvent(new RequestPolicy(requestPolicy3));
            return;
        }
        if (!GroMoreSdk.isConsentReady()) {
            // While consent is not ready, it retries every 300 ms and gives up once retryCount reaches 10.
            if (retryCount >= 10) {
                AdListener adListener3 = this.loadTracker;
                adListener3.notifyError(-1, "GroMore SDK is not ready yet.");
                reportEvent(GroMoreUtils.buildSlotRequest(adUnitId, 1, "GroMore SDK is not ready yet.", 12, -1));
                return;
            }
            // Try again shortly while the SDK is still starting
            activity.getWindow().getDecorView().postDelayed(new DelayedCallback(this, activity, viewGroup, adUnitId, placement, retryCount, 0), 300L);
            return;
        }
        String pickSlotId;
        try {
            // policy.first picks the slot for the unit id. The chosen id goes to loadSplashAd with
            // retryCount reset to 0, so the layout wait starts afresh after any consent retries.
            pickSlotId = AdUtils.pickSlotId(adUnitId, GroMoreSdk.getConfig().policy.first, "Splash");
        } catch (IllegalStateException e2) {
            AdListener adListener2 = this.loadTracker;
            String message2 = e2.getMessage();
            adListener2.notifyError(-1, message2);
            RequestPolicy requestPolicy2 = GroMoreSdk.buildRequestInfo(1, 12, adUnitId);
            requestPolicy2.attempts = -1;
            requestPolicy2.signature = message2;
            reportEvent(new RequestPolicy(requestPolicy2));
            return;
        }
        loadSplashAd(activity, viewGroup, pickSlotId, placement, 0);
    }
}
