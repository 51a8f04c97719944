/*
 * Loads one full-screen video ad per call. loadFullScreenAd first releases everything left from
 * the previous request, then checks that ads are enabled and the SDK has consent, and picks a
 * slot. It reports a start policy and hands the built request, with a FullScreenCallback, to the
 * AdNative created for the context. Every status policy passes through reportResult to the
 * feedback logger and the current listener. The static pacing state is shared by all loaders and
 * is only changed while its monitor is held.
 */
package ad.loader;

import ad.bridge.FullScreenCallback;
import app.shortcuts.prefs.AdListener;
import adslot.AdCallbackHolder;
import app.ads.util.AdUtils;
import app.ads.util2.AdLoadMode;
import app.ads.util2.AdNative;
import app.ads.util2.AdRequestInfo;
import app.ads.util2.CacheEntry;
import com.lorradex.kwh.or;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.RequestPolicy;
import com.fenrizo.ads.gromore.TimingState;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

public final class FullScreenAdLoader {
    /**
     * Shared by every loader. endTimeMs starts at Long.MIN_VALUE, and started and finished are
     * cleared by resetPending.
     */
    public static final TimingState pacing;
    /**
     * Each loadFullScreenAd call replaces this, so later results reach the listener of the latest
     * request.
     */
    public AdListener callback = new AdListener(17);
    public final AdListener initCallback;
    public boolean paced;
    public boolean loading;
    public CloseButtonOverlay overlay;
    public boolean pendingReset;
    /**
     * Picked slot of the current request. It is cleared at the start of each load and set only
     * after the checks pass, so it stays null after a failed precheck.
     */
    public String requestId;
    public or mediationManager;

    static {
        TimingState state = new TimingState();
        state.endTimeMs = Long.MIN_VALUE;
        pacing = state;
    }

    public FullScreenAdLoader(AdListener initCallback) {
        this.initCallback = initCallback;
    }

    /**
     * The feedback logger sees each result before the current listener's notifyStatusChanged does.
     */
    public final void reportResult(RequestPolicy result) {
        AdListener l = this.callback;
        GroMoreSdk.feedbackHelper.logAdCallback(result);
        l.notifyStatusChanged(result);
    }

    public final void loadFullScreenAd(final Context context, String slotId, AdListener listener) {
        // The listener is swapped before cleanup. The old overlay, the pending pacing reset and
        // the mediation manager are then released before the new request starts.
        this.callback = listener;
        this.releaseOverlay();
        this.resetPending();
        if (this.mediationManager != null && this.mediationManager.getMediationManager() != null) {
            this.mediationManager.getMediationManager().destroy();
        }

        this.mediationManager = null;
        this.requestId = null;

        String pickedSlot;
        // An IllegalStateException from these checks or from picking the slot ends the call. The
        // listener gets code -1 and the message, and the logged failure policy carries attempts -1
        // and the message as its signature. No ad request is sent.
        try {
            AdUtils.checkAdsEnabled();
            if (!GroMoreSdk.isConsentReady()) {
                throw new IllegalStateException("GroMore SDK is not ready yet.");
            }

            pickedSlot = AdUtils.pickSlotId(slotId, GroMoreSdk.getConfig().policy.second, "Full screen");
        } catch (IllegalStateException e) {
            this.callback.notifyError(-1, e.getMessage());
            RequestPolicy failInfo = GroMoreSdk.buildRequestInfo(5, 12, slotId);
            failInfo.attempts = -1;
            failInfo.signature = e.getMessage();
            this.reportResult(new RequestPolicy(failInfo));
            return;
        }

        this.requestId = pickedSlot;
        // The start policy uses the picked slot and 1 where the failure path uses 12, and it is
        // reported before the SDK call.
        RequestPolicy base = GroMoreSdk.buildRequestInfo(5, 1, pickedSlot);
        this.reportResult(new RequestPolicy(base));
        AdUtils.checkAdsEnabled();
        AdNative adNative = CacheEntry.instance.getAdManager().createAdNative(context);
        AdLoadMode mode = AdLoadMode.LOAD;
        HashMap flags = new HashMap<>();
        AdCallbackHolder wrapper = new AdCallbackHolder();
        wrapper.enabled = true;
        wrapper.extras = flags;
        wrapper.label = "";
        wrapper.count = 0;
        wrapper.visible = true;
        wrapper.width = 80.0F;
        wrapper.height = 80.0F;
        // A blank slot is sent as null, not as whitespace. For example, " " becomes null while
        // "123" stays "123".
        String slot = !pickedSlot.trim().isEmpty() ? pickedSlot : null;
        AdRequestInfo request = new AdRequestInfo();
        request.slotId = slot;
        request.count = 1;
        request.autoPlay = true;
        request.muted = false;
        request.imageWidth = 640;
        request.imageHeight = 320;
        request.rewardAmount = 0.0F;
        request.rewardRate = 0.0F;
        request.extraData = null;
        request.userId = "defaultUser";
        request.orientation = 1;
        request.expressRender = true;
        request.mediaExtra = null;
        request.retryTimes = 0;
        request.customExtra = null;
        request.scene = null;
        request.callbackTag = null;
        request.backupId = null;
        request.reserved = 0;
        request.subtitle = null;
        request.sourceTag = null;
        request.loadMode = mode;
        request.extraInfo = null;
        request.adType = 0;
        request.extraParams = wrapper;
        adNative.loadFullScreenVideoAd(request, new FullScreenCallback(1, this, pickedSlot));
    }

    /**
     * Clears the shared started and finished flags once per pending reset, and only when
     * paced is set. Both writes happen under the pacing lock.
     */
    public final void resetPending() {
        if (this.pendingReset) {
            this.pendingReset = false;
            if (this.paced) {
                synchronized(pacing) {
                    pacing.started = false;
                    pacing.finished = false;
                }
            }
        }
    }

    /**
     * The overlay is unregistered only if it was enabled and has an application. It is then always
     * disabled and its views and window callback removed before the reference is dropped.
     */
    public final void releaseOverlay() {
        CloseButtonOverlay o = this.overlay;
        if (o != null) {
            if (o.enabled) {
                Application app = o.application;
                if (app != null) {
                    app.unregisterActivityLifecycleCallbacks(o);
                }
            }

            o.enabled = false;
            o.removeOverlay();
            this.overlay = null;
        }
    }
}
