/*
 * Runs one of several deferred ad, tracking or coroutine actions, picked by the kind fixed at
 * construction, so one Runnable type can be posted for each of them. The three-argument
 * constructor stores the object acted on in payload and a second value, usually an Activity, in
 * extra. The other two constructors fix kinds 4 and 7. run() casts payload and extra to the types
 * the chosen kind expects, so callers must pair them correctly or a ClassCastException follows.
 */
package ad.gdt.callback;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import app.ads.adapter.AdInterstitialHolder;
import app.permission.PermissionUtils;
import slot.MediationAdSlotValueSet;

import ad.screenwatch.ScreenBehaviorTracker;

import com.kwad.sdk.api.KsVideoPlayConfig;
import com.fenrizo.ads.gromore.ServiceHolder;

import kotlin.coroutines.Continuation;

/**
 * Multi-purpose {@link Runnable}.
 *
 * <p>{@code kind} selects the behaviour:</p>
 * <ul>
 *   <li>{@code 0} — bind the activity to an interstitial holder.</li>
 *   <li>{@code 2} — report a screenshot behaviour signal.</li>
 *   <li>{@code 3} — show a full-screen interstitial.</li>
 *   <li>{@code 4} — resume the continuation with the failure.</li>
 *   <li>{@code 5} — show the full-screen interstitial of the owner.</li>
 *   <li>{@code 6} — show the holder's ad, setting the bid ECPM first for
 *       server bidding.</li>
 *   <li>{@code 7} — post a message to the handler while progress is below 100.</li>
 * </ul>
 */
public final class AdActionRunnable implements Runnable {

    /**
     * Values with no case, such as 1, negatives or anything above 7, fall to the default branch.
     */
    public final int kind;
    public Object extra;
    public final Object payload;

    public AdActionRunnable(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    // kind=4: resumes the continuation with the failure.
    public AdActionRunnable(Continuation holder, Throwable throwable) {
        this.kind = 4;
        this.extra = holder;
        this.payload = throwable;
    }

    // kind=7: progress forwarder.
    public AdActionRunnable(ProgressHub.ProgressTask task) {
        // extra stays null here, so the message sent by case 7 carries a null obj unless a caller
        // assigns extra afterwards.
        this.kind = 7;
        this.payload = task;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                InterstitialHolder owner = (InterstitialHolder) payload;
                Activity activity = (Activity) extra;
                owner.show(activity);
                AdThreadPool.track(activity, AdActionRunnable.class.getName());
                break;
            }
            case 2: {
                ScreenBehaviorTracker tracker = (ScreenBehaviorTracker) payload;
                Activity activity = (Activity) extra;
                try {
                    // Uses tracker.application when there is no activity or it has no
                    // application context.
                    Context appContext = null;
                    if (activity != null) {
                        appContext = activity.getApplicationContext();
                    }
                    if (appContext == null) {
                        synchronized (tracker.lock) {
                            appContext = tracker.application;
                        }
                    }

                    ServiceHolder config;
                    // The flag is checked and set under the lock so only the first run per tracker
                    // reaches the callback log. Later runs mark the signal while still holding the
                    // lock, then leave the switch through break.
                    synchronized (tracker.lock) {
                        if (tracker.screenshotFlag == 1) {
                            ScreenBehaviorTracker.markSignal(appContext, "screenshot");
                            break;
                        }
                        tracker.screenshotFlag = 1;
                        config = tracker.callback;
                    }

                    // The first run marks the signal outside the lock and then logs through the
                    // callback captured under the lock. The log is skipped when no callback was
                    // set.
                    ScreenBehaviorTracker.markSignal(appContext, "screenshot");
                    if (config != null) {
                        config.service.log("screenshot");
                    }
                } catch (Throwable t) {
                    // Swallow failures.
                }
                break;
            }
            case 3: {
                Activity activity = (Activity) extra;
                AdInterstitialHolder wrapper = (AdInterstitialHolder) payload;
                // Nothing is shown when no ad has loaded.
                if (wrapper.ad == null) {
                    return;
                }
                MediationAdSlotValueSet slot =
                        (MediationAdSlotValueSet) wrapper.payload;
                // A null slot counts as not muted, so sound stays on; a slot reporting muted video
                // gives videoSoundEnable(false).
                boolean muted = slot != null && slot.isVideoMuted();
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .videoSoundEnable(!muted)
                        .build();
                wrapper.ad.showInterstitialAd(activity, config);
                break;
            }
            // Resumes the suspended caller with whatever wrapFailure builds from the throwable
            // stored in payload.
            case 4: {
                ((Continuation) extra)
                        .resumeWith(PermissionUtils.wrapFailure((Throwable) payload));
                break;
            }
            case 5: {
                Activity activity = (Activity) extra;
                BannerOwner wrapper = (BannerOwner) payload;
                if (wrapper.ad != null) {
                    wrapper.ad.showFullScreenAD(activity);
                }
                break;
            }
            case 6: {
                Activity activity = (Activity) extra;
                RewardOwner wrapper = (RewardOwner) payload;
                if (wrapper.ad == null) {
                    return;
                }
                // Under server bidding the ad's own ECPM is set back as its bid before showing;
                // otherwise showAD is called directly.
                if (wrapper.adapter.isServerBidding()) {
                    wrapper.ad.setBidECPM(wrapper.ad.getECPM());
                }
                wrapper.ad.showAD(activity);
                break;
            }
            case 7: {
                ProgressHub.ProgressTask task = (ProgressHub.ProgressTask) payload;
                // At progress 100 or more nothing is sent and no pending posts are removed.
                if (task.getProgress() < 100) {
                    Message message = new Message();
                    // obj is extra cast to String, so extra must be a String or null for this
                    // kind.
                    message.what = 1;
                    message.obj = (String) extra;
                    task.handler.sendMessage(message);
                    // After sending, any further queued posts of this same runnable are dropped
                    // from the handler, so a stale duplicate does not send again.
                    task.handler.removeCallbacks(this);
                }
                break;
            }
            default:
                ((CacheHolder.AdCache) payload).store(extra);
                break;
        }
    }

    /**
     * Returns true for subtypes 1 to 6 and 12 to 15, and false for every other value, including 0
     * and negatives.
     */
    private static boolean isDataNetwork(int subtype) {
        switch (subtype) {
            case 1: case 2: case 3: case 4: case 5: case 6:
            case 12: case 13: case 14: case 15:
                return true;
            default:
                return false;
        }
    }
}
