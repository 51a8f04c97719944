/*
 * Wraps one object in host and implements several listener, converter and scheduler interfaces by
 * casting host to whatever each method needs. Which methods work therefore depends on the
 * constructor that built the bridge, and calling a method whose cast does not fit host throws
 * ClassCastException. Video events from two listener interfaces are forwarded to an
 * AdCallbackHolder2. The start callbacks drain pending ResultListeners from a GroMoreManager.
 * loadRewardVideo resets a SplashTimerManager and starts a rewarded load, and logAdCallback turns
 * a RequestPolicy into one debug line.
 */
package ad.compliance;

import ad.dislike.AdCallbackHolder2;
import ad.loader.AdRequestHolder;
import ad.loader.FullScreenAdLoader;
import ad.loader.RewardLoadCallback;
import ad.loader.SplashAdManager;
import ad.loader.SplashTimerManager;

import ads.mediation.RewardVideoCallback;

import adslot.MediationSettings;

import app.ads.util.AdUtils;
import app.ads.util2.CacheEntry;
import app.ads.util2.Channel;
import app.ads.util2.LoadRequest;

import app.shortcuts.prefs.AdListener;

import ad.callback.AdCallbackBase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.GeolocationPermissions;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.baidu.mobads.sdk.api.IFeedPortraitListener;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.lorradex.gbp.hk;
import com.lorradex.gc.e;
import com.lorradex.kri.au;
import com.lorradex.kri.qu;
import com.lorradex.kwh.at;
import com.lorradex.kwh.or;
import com.lorradex.mp.ra;
import com.lorradex.te.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.fenrizo.ads.gromore.AdLog;
import com.fenrizo.ads.gromore.GroMoreManager;
import com.fenrizo.ads.gromore.AdConfig;
import com.fenrizo.ads.gromore.GroMoreSdk;
import com.fenrizo.ads.gromore.GroMoreTaskRunnable;
import com.fenrizo.ads.gromore.GroMoreUtils;
import com.fenrizo.ads.gromore.OaidForwarder;
import com.fenrizo.ads.gromore.LoggerHolder;
import com.fenrizo.ads.gromore.RequestPolicy;
import com.fenrizo.ads.gromore.ResultListener;
import com.fenrizo.ads.gromore.RetryScheduler;
import com.fenrizo.ads.gromore.UmengBootstrap;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Optional;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class AdBridge implements
        IFeedPortraitListener,
        INativeVideoListener,
        bm,
        Converter,
        RetryScheduler,
        OnGetOaidListener {

    /**
     * The single wrapped object; each method casts it to its own expected type.
     */
    public Object host;

    public AdBridge(Object obj) {
        this.host = obj;
    }

    @Override
    public void bm(View view) {
    }

    /**
     * Each code builds a fresh host, and any code other than 19 to 22 yields a FullScreenAdLoader.
     * For example, code 21 gives a main-looper Handler, the host that schedule() requires.
     */
    public AdBridge(int i) {
        switch (i) {
            case 19:
                this.host = new SplashTimerManager(new AdCallbackBase(20));
                return;
            case 20:
                this.host = new SplashAdManager(new AdListener(21));
                return;
            case 21:
                this.host = new Handler(Looper.getMainLooper());
                return;
            case 22:
                this.host = new HashSet();
                return;
            default:
                this.host = new FullScreenAdLoader(new AdListener(20));
                return;
        }
    }

    @Override
    public void bm(int i) {
        WeakReference weakReference = TTNativePageActivity.QNfOcDz;
        // This path needs the host to be that activity; the incoming i is ignored and, in the
        // first branch, overwritten.
        TTNativePageActivity tTNativePageActivity = (TTNativePageActivity) this.host;
        Intent intent = tTNativePageActivity.getIntent();
        Intent intent2;
        if (intent != null) {
            Reference reference;
            // Taken only when the intent extra is true and the static weak reference still holds
            // an object. After the two calls on it, the static is set to null, so a later call
            // falls through to the else branch.
            if (intent.getBooleanExtra("is_replace_dialog", false) && (reference = TTNativePageActivity.QNfOcDz) != null && reference.get() != null) {
                ((hk) TTNativePageActivity.QNfOcDz.get()).bm(false);
                i = e.np(tTNativePageActivity.nh_2);
                ((hk) TTNativePageActivity.QNfOcDz.get()).bm(i, false);
                TTNativePageActivity.QNfOcDz = null;
            } else {
                // Builds a new intent for one of two web page activities, chosen by two checks on
                // nh_2, and copies every extra of the current intent into it.
                if (ra.s(tTNativePageActivity.nh_2) && e.j(tTNativePageActivity.nh_2)) {
                    intent2 = new Intent(tTNativePageActivity, TTVideoWebPageActivity.class);
                } else {
                    intent2 = new Intent(tTNativePageActivity, TTWebPageActivity.class);
                }
                intent2.putExtras(intent);
                // A launch failure is caught and logged, so the finish below still runs.
                try {
                    qu.bm(tTNativePageActivity.g_3, intent2, null);
                } catch (Throwable th) {
                    au.qu("TTNativePageActivity", th);
                }
            }
            // Both branches finish the activity, but only when it has an intent; with a null
            // intent the call does nothing.
            tTNativePageActivity.finish();
        }
    }

    /**
     * Code 25 nests a bridge built with code 24, which takes the default branch. Any code other
     * than 25 stores the private preferences file "gromore_activation_cache".
     */
    public AdBridge(Context context, int i) {
        switch (i) {
            case 25:
                this.host = new AdBridge(context, 24);
                return;
            default:
                this.host = context.getSharedPreferences("gromore_activation_cache", Context.MODE_PRIVATE);
                return;
        }
    }

    /**
     * Requires a SplashTimerManager host. It resets the previous ad, validates the state, builds
     * the request and hands it to the ad SDK; every failure before the SDK call is reported
     * through the callback.
     */
    public void loadRewardVideo(Activity activity, String adUnitId, RewardVideoCallback rewardVideoCallback) {
        SplashTimerManager splashTimerManager = (SplashTimerManager) this.host;
        Object lock = splashTimerManager.lock;
        // The callback is stored before the checks so the error path can reach it. It must be an
        // AdCallbackBase, or the cast in the catch fails.
        splashTimerManager.current = rewardVideoCallback;
        at currentAd = (at) splashTimerManager.handler;
        // Destroys any previous ad's mediation manager and clears handler and source, so a failed
        // new load leaves no stale ad behind.
        if (currentAd != null && currentAd.getMediationManager() != null) {
            ((at) splashTimerManager.handler).getMediationManager().destroy();
        }
        splashTimerManager.handler = null;
        splashTimerManager.source = null;
        String slotId;
        // The ads check, the consent check and the slot pick all fail with IllegalStateException.
        // In that case the callback gets onLoadError(-1, message), and a record with attempts -1
        // and the message as signature is added. The method then returns without loading.
        try {
            AdUtils.checkAdsEnabled();
            if (!GroMoreSdk.isConsentReady()) {
                throw new IllegalStateException("GroMore SDK is not ready yet.");
            }
            slotId = AdUtils.pickSlotId(adUnitId, GroMoreSdk.getConfig().policy.third, "Reward");
        } catch (IllegalStateException e) {
            ((AdCallbackBase) splashTimerManager.current).onLoadError(-1, e.getMessage());
            RequestPolicy buildRequestInfo = GroMoreSdk.buildRequestInfo(2, 12, adUnitId);
            buildRequestInfo.attempts = -1;
            buildRequestInfo.signature = e.getMessage();
            splashTimerManager.addCallback(new RequestPolicy(buildRequestInfo));
            return;
        }
        // source is set only once a slot id has been picked.
        splashTimerManager.source = slotId;
        LoadRequest loadRequest = LoadRequest.UNKNOWN;
        HashMap extras = new HashMap<>();
        // Fixed reward settings: 100 "Coins", sound on, preload on, and an 80 by 80 view.
        MediationSettings settings = new MediationSettings();
        settings.muted = false;
        settings.extras = extras;
        settings.rewardName = "Coins";
        settings.rewardAmount = 100;
        settings.preload = true;
        settings.viewWidth = 80.0f;
        settings.viewHeight = 80.0f;
        // One ad for the chosen slot, with a 640 by 320 image, zero express size, orientation 1
        // and a fixed user id; deep links are on and preload is off.
        Channel channel = new Channel();
        channel.slotId = slotId;
        channel.adCount = 1;
        channel.supportDeepLink = true;
        channel.preloadEnabled = false;
        channel.imageWidth = 640;
        channel.imageHeight = 320;
        channel.expressWidth = 0.0f;
        channel.expressHeight = 0.0f;
        channel.mediaExtra = null;
        channel.userId = "defaultUser";
        channel.orientation = 1;
        channel.autoRender = true;
        channel.bidToken = null;
        channel.nativeAdType = 0;
        channel.creativeId = null;
        channel.abTestParams = null;
        channel.extInfo = null;
        channel.requestExtra = null;
        channel.downloadType = 0;
        channel.userData = null;
        channel.linkedSlotId = null;
        channel.loadRequest = loadRequest;
        channel.adMarkup = null;
        channel.retryCount = 0;
        channel.mediationSettings = settings;
        // A load-start record is added before the SDK request, so it precedes any result the
        // callback reports.
        RequestPolicy loadStartInfo = GroMoreSdk.buildRequestInfo(2, 1, slotId);
        splashTimerManager.addCallback(new RequestPolicy(loadStartInfo));
        // The ads check runs again right before the SDK call, but an exception here is not caught
        // the way the earlier one is.
        AdUtils.checkAdsEnabled();
        // RewardLoadCallback receives the manager and the slot id, so load results can be tied
        // back to this request.
        CacheEntry.instance.getAdManager().createAdNative(activity).loadRewardVideoAd(channel, new RewardLoadCallback(splashTimerManager, slotId));
    }

    @Override
    public void schedule(GroMoreTaskRunnable groMoreTaskRunnable, long j) {
        long delay;
        Handler handler = (Handler) this.host;
        if (j > 0) {
            delay = j;
        } else {
            delay = 0;
        }
        handler.postDelayed(groMoreTaskRunnable, delay);
    }

    public AdBridge() {
    }

    @Override
    public Object convert(Object obj) throws IOException {
        return Optional.ofNullable(((Converter) this.host).convert((ResponseBody) obj));
    }

    /**
     * The config is read under the manager's lock and then used outside it. Nothing is logged when
     * the config is null or disabled.
     */
    public void logAdCallback(RequestPolicy requestPolicy) {
        GroMoreManager groMoreManager = (GroMoreManager) this.host;
        AdConfig options;
        synchronized (groMoreManager) {
            options = groMoreManager.config;
        }
        if (options != null) {
            Gson gson = AdLog.gson;
            if (options.enabled) {
                StringBuilder sb = new StringBuilder("Ad callback: type=");
                int type = requestPolicy.type;
                // Type names for codes 1 to 6. Code 3 keeps the default "FEED", and any other code
                // prints "null"; for example, 7 gives "null".
                String typeName = "FEED";
                String banner = "BANNER";
                switch (type) {
                    case 1:
                        typeName = "SPLASH";
                        break;
                    case 2:
                        typeName = "REWARDED";
                        break;
                    case 3:
                        break;
                    case 4:
                        typeName = "DRAW";
                        break;
                    case 5:
                        typeName = "FULL_SCREEN";
                        break;
                    case 6:
                        typeName = banner;
                        break;
                    default:
                        typeName = "null";
                        break;
                }
                sb.append(typeName);
                sb.append(", status=");
                int status = requestPolicy.scene;
                String shown = "SHOWN";
                String rewardArrived = "REWARD_ARRIVED";
                String videoCompleted = "VIDEO_COMPLETED";
                String skipped = "SKIPPED";
                String closed = "CLOSED";
                String clicked = "CLICKED";
                // Status 12 keeps the default "ERROR", and codes outside 1 to 12 print "null".
                String statusName = "ERROR";
                String rewardVerify = "REWARD_VERIFY";
                String cacheSuccess = "CACHE_SUCCESS";
                String loadStart = "LOAD_START";
                switch (status) {
                    case 1:
                        statusName = loadStart;
                        break;
                    case 2:
                        statusName = "LOAD_SUCCESS";
                        break;
                    case 3:
                        statusName = cacheSuccess;
                        break;
                    case 4:
                        statusName = "RENDER_SUCCESS";
                        break;
                    case 5:
                        statusName = shown;
                        break;
                    case 6:
                        statusName = clicked;
                        break;
                    case 7:
                        statusName = closed;
                        break;
                    case 8:
                        statusName = skipped;
                        break;
                    case 9:
                        statusName = videoCompleted;
                        break;
                    case 10:
                        statusName = rewardVerify;
                        break;
                    case 11:
                        statusName = rewardArrived;
                        break;
                    case 12:
                        break;
                    default:
                        statusName = "null";
                        break;
                }
                sb.append(statusName);
                sb.append(", slotId=");
                // A blank endpoint is printed as an empty slot id.
                String slotId = GroMoreUtils.trimToNull(requestPolicy.endpoint);
                if (slotId == null) {
                    slotId = "";
                }
                sb.append(slotId);
                sb.append(", revenueImpact=");
                // Revenue impact comes from maxRetries. Codes 1 to 4 get names, 5 keeps "UNKNOWN",
                // and any other value such as 0 prints "null".
                int impact = requestPolicy.maxRetries;
                String impactName = "UNKNOWN";
                if (impact != 1) {
                    if (impact != 2) {
                        if (impact != 3) {
                            if (impact != 4) {
                                if (impact != 5) {
                                    impactName = "null";
                                }
                            } else {
                                impactName = "NEUTRAL";
                            }
                        } else {
                            impactName = "CONFIRMED_REWARD";
                        }
                    } else {
                        impactName = "NEGATIVE_SIGNAL";
                    }
                } else {
                    impactName = "POSITIVE_SIGNAL";
                }
                sb.append(impactName);
                int statusCode = requestPolicy.scene;
                // Reward fields are appended only for status 10 or 11.
                if (statusCode == 10 || statusCode == 11) {
                    sb.append(", rewardValid=");
                    sb.append(requestPolicy.enabled);
                    sb.append(", rewardAmount=");
                    sb.append(requestPolicy.timeoutMs);
                    sb.append(", rewardName=");
                    String rewardName = GroMoreUtils.trimToNull(requestPolicy.label);
                    if (rewardName == null) {
                        rewardName = "";
                    }
                    sb.append(rewardName);
                    sb.append(", rewardType=");
                    sb.append(requestPolicy.priority);
                }
                // The code is appended only when attempts is nonzero, so the -1 from a failed load
                // shows up as code=-1.
                if (requestPolicy.attempts != 0) {
                    sb.append(", code=");
                    sb.append(requestPolicy.attempts);
                }
                // The message is trimmed and left out when it is blank.
                String message = GroMoreUtils.trimToNull(requestPolicy.signature);
                if (message != null) {
                    sb.append(", message=");
                    sb.append(GroMoreUtils.firstTrimmedOrEmpty(message, ""));
                }
                AdLog.debugIf("GroMoreAdCallback", options, sb.toString());
            }
        }
    }

    /**
     * This and each following video event from either listener interface map onto the same holder
     * call; both error events use code 80004 with a fixed message.
     */
    @Override
    public void onCompletion() {
        ((AdCallbackHolder2) this.host).onVideoCompleted();
    }

    @Override
    public void onError() {
        ((AdCallbackHolder2) this.host).onVideoError(80004, "baidu setNativeVideoListener onError");
    }

    /**
     * Requires an OaidForwarder host, and the oaid is passed through unchanged.
     */
    @Override
    public void onGetOaid(String oaid) {
        Object obj = UmengBootstrap.stateLock;
        ((OaidForwarder) this.host).onResult(oaid);
    }

    @Override
    public void onPause() {
        ((AdCallbackHolder2) this.host).onVideoPaused();
    }

    @Override
    public void onRenderingStart() {
        ((AdCallbackHolder2) this.host).onVideoStarted();
    }

    @Override
    public void onResume() {
        ((AdCallbackHolder2) this.host).onVideoResumed();
    }

    /**
     * Pause-button clicks are ignored, unlike playPause, which reports a pause.
     */
    @Override
    public void pauseBtnClick() {
    }

    @Override
    public void playCompletion() {
        ((AdCallbackHolder2) this.host).onVideoCompleted();
    }

    @Override
    public void playError() {
        ((AdCallbackHolder2) this.host).onVideoError(80004, "error is null");
    }

    @Override
    public void playPause() {
        ((AdCallbackHolder2) this.host).onVideoPaused();
    }

    @Override
    public void playRenderingStart() {
        ((AdCallbackHolder2) this.host).onVideoStarted();
    }

    @Override
    public void playResume() {
        ((AdCallbackHolder2) this.host).onVideoResumed();
    }

    /**
     * A blank message is replaced by a default. The pending listeners are copied and cleared under
     * the manager lock, so they run outside it, and any request a listener adds goes into the
     * fresh list. The loading flag is reset before they are notified.
     */
    public void onStartFailed(int code, String message) {
        AdRequestHolder adRequestHolder = ((LoggerHolder) this.host).logger;
        String firstNonBlank = GroMoreUtils.firstNonBlank(message, "GroMore SDK start failed.");
        GroMoreManager groMoreManager = (GroMoreManager) adRequestHolder.source;
        ArrayList arrayList;
        synchronized (groMoreManager) {
            groMoreManager.loading = false;
            arrayList = new ArrayList(groMoreManager.pendingRequests);
            groMoreManager.pendingRequests.clear();
        }
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            ((ResultListener) arrayList.get(index)).onFailure(code, firstNonBlank);
        }
    }

    /**
     * The success twin of onStartFailed: the pending listeners are taken and cleared under the
     * manager lock, then each gets onSuccess outside it.
     */
    public void onStartSuccess() {
        AdRequestHolder adRequestHolder = ((LoggerHolder) this.host).logger;
        GroMoreManager groMoreManager = (GroMoreManager) adRequestHolder.source;
        ArrayList arrayList;
        synchronized (groMoreManager) {
            groMoreManager.loading = false;
            arrayList = new ArrayList(groMoreManager.pendingRequests);
            groMoreManager.pendingRequests.clear();
        }
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            ((ResultListener) arrayList.get(index)).onSuccess();
        }
    }

    /**
     * Requires a FullScreenAdLoader host. The overlay and pending state are released first, then
     * any mediation manager is destroyed, and finally the manager and request id references are
     * cleared so the next load starts fresh.
     */
    public void release() {
        FullScreenAdLoader fullScreenAdLoader = (FullScreenAdLoader) this.host;
        fullScreenAdLoader.releaseOverlay();
        fullScreenAdLoader.resetPending();
        or mediationHost = fullScreenAdLoader.mediationManager;
        if (mediationHost != null && mediationHost.getMediationManager() != null) {
            fullScreenAdLoader.mediationManager.getMediationManager().destroy();
        }
        fullScreenAdLoader.mediationManager = null;
        fullScreenAdLoader.requestId = null;
    }
}
