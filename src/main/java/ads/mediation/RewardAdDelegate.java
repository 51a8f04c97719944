/*
 * Wraps an AdQueryTask and forwards every listener event to it first. Shown, skipped, closed and
 * error events, and a cache event while the ad is ready, then call loadAd. loadAd uses a shared
 * AtomicBoolean so that at most one follow-up load is attempted per flag. The follow-up id comes
 * from the request context's IdentifierSet and is sent to the holder in the request payload.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.fenrizo.ads.gromore.IdentifierSet;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.RequestPolicy;

import java.util.concurrent.atomic.AtomicBoolean;

import bridge.BridgeRequest;
import ad.loader.AdRequestHolder;
import app.ads.core.ImmutableAdConfig;
import app.shortcuts.prefs.AdListener;

/**
 * Forwards every event to the wrapped callback. When the ad is shown, skipped, closed,
 * fails, or is cached while ready, the follow-up ad is loaded once.
 */
public final class RewardAdDelegate extends AdListener {
    public final BridgeRequest adSlot;
    public final AdQueryTask callback;
    public final AdDisplayImpl ad;
    /**
     * The flag can be shared with other objects, and whichever calls loadAd first claims the
     * single attempt.
     */
    public final AtomicBoolean loadStarted;
    public final Activity activity;

    public RewardAdDelegate(BridgeRequest request, AdQueryTask callback, AdDisplayImpl rewardAd, AtomicBoolean atomicBoolean, Activity activity) {
        super(17);
        this.adSlot = request;
        this.callback = callback;
        this.ad = rewardAd;
        this.loadStarted = atomicBoolean;
        this.activity = activity;
    }

    @Override
    public final void notifyEvent() {
        this.callback.notifyEvent();
    }

    @Override
    public final void notifyStatusChanged(RequestPolicy requestPolicy) {
        this.callback.notifyStatusChanged(requestPolicy);
    }

    @Override
    public final void notifySkippedVideo() {
        this.callback.notifySkippedVideo();
        loadAd();
    }

    @Override
    public final void notifyCached() {
        this.callback.notifyCached();
        // A cache event starts the follow-up only once the wrapped ad reports ready.
        if (this.ad.isReady()) {
            loadAd();
        }
    }

    @Override
    public final void notifyClosed() {
        this.callback.notifyClosed();
        loadAd();
    }

    @Override
    public final void notifyError(int code, String msg) {
        this.callback.notifyError(code, msg);
        loadAd();
    }

    @Override
    public final void notifyClicked() {
        this.callback.notifyClicked();
    }

    @Override
    public final void notifyShown() {
        this.callback.notifyShown();
        loadAd();
    }

    public final void loadAd() {
        // The flag flips to true even when the SDK is disabled or no id is found, so a failed
        // attempt is never retried. With the flag false and ads enabled, the first call proceeds
        // and later calls stop here.
        if (this.loadStarted.compareAndSet(false, true) && GroMoreSdk.isAdEnabled()) {
            // The request payload must be an AdRequestHolder.
            AdRequestHolder holder = (AdRequestHolder) this.adSlot.payload;
            String codeId = null;
            ImmutableAdConfig config = (ImmutableAdConfig) this.adSlot.context;
            IdentifierSet unitConfig = config != null ? config.manager : null;
            // Null when the context has no config or the config has no IdentifierSet.
            String interstitialId = unitConfig != null ? unitConfig.second : null;
            Context context = this.activity;
            Context applicationContext = context.getApplicationContext();
            // Falls back to the activity itself when no application context is returned.
            if (applicationContext != null) {
                context = applicationContext;
            }
            String trimmed = AdRequestHolder.trimToNull(interstitialId);
            // Unconfigured template ids are skipped
            if (trimmed != null && !trimmed.startsWith("YOUR_")) {
                codeId = trimmed;
            }
            if (codeId != null) {
                // The load is skipped when no usable id remains, and 0 is passed as the final
                // argument.
                holder.loadAd(context, codeId, 0);
            }
        }
    }

    @Override
    public final void notifyLoaded() {
        this.callback.notifyLoaded();
    }
}
