/*
 * Forwards callbacks from the GDT ad SDK's listener interfaces (native express media, native
 * unified, banner, app dialog, interstitial, reward video and splash) to one loader or adapter
 * object stored in target. Every callback switches on kind, casts target to the type that case
 * expects, and then either calls a notify method on a request or adapter or builds a SparseArray
 * and passes it to a callback function or listener. Two families of receivers exist: request-based
 * holders (kinds 2, 3, 5, 6, 7) and bridge handlers (kinds 0, 1), and mediation adapters and
 * wrappers (kinds 12 to 16 and every default branch). Mediation success callbacks lazily create an
 * ad wrapper on the adapter, and the later exposure, click and close events read that same
 * wrapper's listener. So kind and target must be set consistently before the SDK delivers any
 * event, because each branch casts target without checking its type.
 */
package ad.gdt.callback;

import android.util.SparseArray;

import app.ads.util.AdUtils;
import app.bridge.BridgeCallbackHandler;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import logging.AdLogger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One instance implements every listener interface, so the same object can be registered with any
 * SDK ad type. For a given kind only the methods with a matching case do type-specific work. The
 * rest either do nothing or fall into a default branch that casts target to a mediation adapter.
 */
public final class GdtAdCallback implements NativeExpressMediaListener, NativeADUnifiedListener, UnifiedBannerADListener, GDTAppDialogClickListener, UnifiedInterstitialADListener, RewardVideoADListener, SplashADListener {
    // Selects which loader or adapter in target the callbacks are dispatched to.
    public final int kind;
    /**
     * The receiver of every event. Its runtime type must match kind: BridgeCallbackHandler for 0
     * and 1, AdCallbackHolder for 2, GdtBannerLoader2 for 3, InterstitialHolder for 5, RewardOwner
     * for 6, SplashHolder for 7, SplashAdWrapper for 12, and the Gdt mediation adapters for 13,
     * 14, 16 and the defaults. It is public and not final so it can be assigned after
     * construction.
     */
    public Object target;

    /**
     * Kind 11 matches no case label, so every callback from this instance takes its default
     * branch. Target stays null here and must be assigned before any event arrives, since the
     * default branches dereference the cast target.
     */
    public GdtAdCallback() {
        kind = 11;
    }

    /**
     * The general constructor. The caller pairs kind with a target of the matching type, for
     * example kind 3 with a GdtBannerLoader2.
     */
    public GdtAdCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 8 matches no case label in any callback. Target holds a thread pool rather than an ad
     * object.
     */
    public GdtAdCallback(ThreadFactory threadFactory) {
        kind = 8;
        // Zero core threads, an unbounded maximum and a SynchronousQueue mean each submitted task
        // goes straight to an idle thread or to a newly created one, never to a queue. Threads
        // idle for 60 seconds are reclaimed, so the pool shrinks to nothing when unused.
        target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    /**
     * The reward map is ignored for every kind. Reward-related forwarding happens through
     * onVideoComplete, onADShow and the other reward callbacks instead.
     */
    @Override
    public void onReward(Map map) {

    }

    /**
     * Does nothing for any kind.
     */
    @Override
    public void onADExpose() {
        switch (kind) {
            default:
                break;
        }
    }

    /**
     * Reports a failed load. Request-based kinds call notifyAdFailed, substituting code 80001 when
     * the SDK passes no error. Mediation kinds send an array with -99999987 set to 60001,
     * -99999985 set to null and the wrapped error under 50006.
     */
    @Override
    public void onNoAD(AdError adError) {
        switch (kind) {
            case 2: {
                AdCallbackHolder adCallbackHolder = (AdCallbackHolder) target;
                // A null error is still reported as a failure, with the fixed code 80001, so the
                // request never waits forever on a missing error object.
                if (adError != null) {
                    adCallbackHolder.request.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    adCallbackHolder.request.notifyAdFailed(80001, "error is null");
                }
                return;
            }
            case 3: {
                GdtBannerLoader2 gdtBannerLoader2 = (GdtBannerLoader2) target;
                // The loaded flag is shared with onADReceive, and whichever callback runs first
                // sets it. For example, if onADReceive reports success and the SDK later calls
                // onNoAD, this check turns the failure into a no-op.
                if (!gdtBannerLoader2.loaded) {
                    gdtBannerLoader2.loaded = true;
                    // Unlike the other request branches, a null error here is reported as code -1
                    // with a fixed message rather than 80001.
                    gdtBannerLoader2.params.request.notifyAdFailed(adError != null ? adError.getErrorCode() : -1, adError != null ? adError.getErrorMsg() : "位置错误");
                }
                return;
            }
            case 5: {
                AdLogger.log("TMe", "GdtInterstitialLoader onNoAD");
                InterstitialHolder interstitialHolder = (InterstitialHolder) target;
                if (adError != null) {
                    interstitialHolder.request.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    interstitialHolder.request.notifyAdFailed(80001, "暂无广告");
                }
                return;
            }
            case 7: {
                SplashHolder splashHolder = (SplashHolder) target;
                if (adError != null) {
                    AdLogger.log("TMe", "GdtSplashLoader onNoAD err_code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
                    // Codes 4004 and 4005 bypass notifyAdFailed and are sent through
                    // callbackFunction instead. For example, code 4004 produces an array carrying
                    // 8014=4004 and 8015=the message. Code 5001 goes to notifyAdFailed(5001,
                    // message).
                    if (adError.getErrorCode() != 4004 && adError.getErrorCode() != 4005) {
                        splashHolder.request.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
                    } else {
                        SparseArray outArray = new SparseArray();
                        // The array is passed to HybZcZa with 1017, the keys -99999987 and
                        // -99999985, and Void.class before the error fields are added. The error
                        // entries therefore come last.
                        com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1017, outArray, -99999987, -99999985, Void.class);
                        outArray.put(8014, adError.getErrorCode());
                        outArray.put(8015, adError.getErrorMsg());
                        // callbackFunction is called without a null check on this path, so a
                        // SplashHolder that can receive 4004 or 4005 must already have it set.
                        splashHolder.callbackFunction.apply(outArray);
                    }
                } else {
                    AdLogger.log("TMe", "GdtSplashLoader onNoAD ");
                    splashHolder.request.notifyAdFailed(80001, "暂无广告");
                }
                return;
            }
            case 12: {
                AdUtils.logDebug("onNoAD adError = " + adError);
                mediation.SplashAdWrapper adWrapper = (mediation.SplashAdWrapper) target;
                // Without a listener the failure is dropped, and nothing else in this class
                // records it.
                if (adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    // AdErrorWrapper is built from adError as received, including when it is null.
                    sparseArray.put(50006, new mediation.AdErrorWrapper(adError));
                    adWrapper.listener.apply(sparseArray);
                }
                return;
            }
            case 13: {
                AdUtils.logDebug("adnOnError adError = " + adError);
                // Same array layout as kind 12, but it goes to the interstitial adapter's own
                // callback rather than to a wrapper listener.
                mediation.GdtInterstitialAdapter adapter = (mediation.GdtInterstitialAdapter) target;
                if (adapter.callback != null) {
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new mediation.AdErrorWrapper(adError));
                    adapter.callback.apply(sparseArray);
                }
                return;
            }
            case 14: {
                AdUtils.logDebug("adnOnError adError = " + adError);
                mediation.GdtFullScreenInterstitialAdapter adapter = (mediation.GdtFullScreenInterstitialAdapter) target;
                if (adapter.callback != null) {
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new mediation.AdErrorWrapper(adError));
                    adapter.callback.apply(sparseArray);
                }
                return;
            }
            case 16: {
                AdUtils.logDebug("onNoAD adError = " + adError);
                // Kind 16 delegates entirely to the static GdtNativeAdapter.onLoadFailed, passing
                // the raw error unchanged.
                mediation.GdtNativeAdapter.onLoadFailed((mediation.GdtNativeAdapter) target, adError);
                return;
            }
            // Any kind without a case, including 11, treats target as a GdtSplashAdapter.
            default: {
                AdUtils.logDebug("onNoAD adError = " + adError);
                mediation.GdtSplashAdapter adapter = (mediation.GdtSplashAdapter) target;
                if (adapter.callback != null) {
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new mediation.AdErrorWrapper(adError));
                    adapter.callback.apply(sparseArray);
                }
                return;
            }
        }
    }

    /**
     * Request-based kinds send 1008 through callbackFunction. Mediation kinds send 60009 through
     * the adWrapper's listener, and nothing is sent while the adapter has no wrapper yet.
     */
    @Override
    public void onADExposure() {
        switch (kind) {
            case 3: {
                GdtBannerLoader2 gdtBannerLoader2 = (GdtBannerLoader2) target;
                if (gdtBannerLoader2.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1008, outArray, -99999987, -99999985, Void.class);
                    gdtBannerLoader2.callbackFunction.apply(outArray);
                }
                return;
            }
            case 5: {
                AdLogger.log("TMe", "GdtInterstitialLoader onADExposure");
                InterstitialHolder interstitialHolder = (InterstitialHolder) target;
                if (interstitialHolder.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1008, outArray, -99999987, -99999985, Void.class);
                    interstitialHolder.callbackFunction.apply(outArray);
                }
                return;
            }
            case 7: {
                AdLogger.log("TMe", "GdtSplashLoader onADExposure");
                SplashHolder splashHolder = (SplashHolder) target;
                if (splashHolder.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1008, outArray, -99999987, -99999985, Void.class);
                    splashHolder.callbackFunction.apply(outArray);
                }
                return;
            }
            case 13: {
                AdUtils.logDebug("onADExposure");
                // For kind 13 the wrapper is created in onADReceive or onVideoCached, so an
                // exposure reported before either of those sends nothing.
                mediation.InterstitialAdWrapper adWrapper = ((mediation.GdtInterstitialAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60009, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                }
                return;
            }
            case 14: {
                AdUtils.logDebug("onADExposure");
                mediation.InterstitialAdWrapper adWrapper = ((mediation.GdtFullScreenInterstitialAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60009, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                }
                return;
            }
            default: {
                AdUtils.logDebug("onADExposure");
                // The default branch treats target as a GdtSplashAdapter here, though in
                // onADOpened and onADClosed the default branch treats it as a
                // GdtFullScreenInterstitialAdapter. Which cast applies depends on the method as
                // well as on kind.
                mediation.SplashAdWrapper adWrapper = ((mediation.GdtSplashAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60009, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                }
                return;
            }
        }
    }

    /**
     * Mirrors onADExposure with 1009 for request-based kinds and 60004 for mediation kinds. Each
     * send is skipped when the callback or listener is missing.
     */
    @Override
    public void onADClicked() {
        switch (kind) {
            case 3: {
                GdtBannerLoader2 gdtBannerLoader2 = (GdtBannerLoader2) target;
                if (gdtBannerLoader2.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1009, outArray, -99999987, -99999985, Void.class);
                    gdtBannerLoader2.callbackFunction.apply(outArray);
                }
                return;
            }
            case 5: {
                AdLogger.log("TMe", "GdtInterstitialLoader onADClicked");
                InterstitialHolder interstitialHolder = (InterstitialHolder) target;
                if (interstitialHolder.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1009, outArray, -99999987, -99999985, Void.class);
                    interstitialHolder.callbackFunction.apply(outArray);
                }
                return;
            }
            case 7: {
                AdLogger.log("TMe", "GdtSplashLoader onADClicked");
                SplashHolder splashHolder = (SplashHolder) target;
                if (splashHolder.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1009, outArray, -99999987, -99999985, Void.class);
                    splashHolder.callbackFunction.apply(outArray);
                }
                return;
            }
            case 13: {
                AdUtils.logDebug("onADClicked");
                mediation.InterstitialAdWrapper adWrapper = ((mediation.GdtInterstitialAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60004, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                }
                return;
            }
            case 14: {
                AdUtils.logDebug("onADClicked");
                mediation.InterstitialAdWrapper adWrapper = ((mediation.GdtFullScreenInterstitialAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60004, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                }
                return;
            }
            default: {
                AdUtils.logDebug("onADClicked");
                mediation.SplashAdWrapper adWrapper = ((mediation.GdtSplashAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60004, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                }
                return;
            }
        }
    }

    /**
     * Kind 5 sends 1015. Kind 13 deliberately does nothing. Every other kind, including 14 and 11,
     * takes the default branch, which casts target to GdtFullScreenInterstitialAdapter and sends
     * 60011.
     */
    @Override
    public void onADOpened() {
        switch (kind) {
            case 5: {
                AdLogger.log("TMe", "GdtInterstitialLoader onADOpened");
                InterstitialHolder interstitialHolder = (InterstitialHolder) target;
                if (interstitialHolder.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1015, outArray, -99999987, -99999985, Void.class);
                    interstitialHolder.callbackFunction.apply(outArray);
                }
                return;
            }
            case 13:
                break;
            default: {
                AdUtils.logDebug("onADOpened");
                mediation.InterstitialAdWrapper adWrapper = ((mediation.GdtFullScreenInterstitialAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60011, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                }
                break;
            }
        }
    }

    /**
     * Banner and interstitial holders send 1014, and both interstitial adapters send 60006. Splash
     * closing is reported through onADDismissed instead, which has its own codes.
     */
    @Override
    public void onADClosed() {
        switch (kind) {
            case 3: {
                GdtBannerLoader2 gdtBannerLoader2 = (GdtBannerLoader2) target;
                if (gdtBannerLoader2.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1014, outArray, -99999987, -99999985, Void.class);
                    gdtBannerLoader2.callbackFunction.apply(outArray);
                }
                return;
            }
            case 5: {
                AdLogger.log("TMe", "GdtInterstitialLoader onADClosed");
                InterstitialHolder interstitialHolder = (InterstitialHolder) target;
                if (interstitialHolder.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1014, outArray, -99999987, -99999985, Void.class);
                    interstitialHolder.callbackFunction.apply(outArray);
                }
                return;
            }
            case 13: {
                AdUtils.logDebug("onADClose");
                mediation.InterstitialAdWrapper adWrapper = ((mediation.GdtInterstitialAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60006, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                }
                return;
            }
            default: {
                AdUtils.logDebug("onADClose");
                mediation.InterstitialAdWrapper adWrapper = ((mediation.GdtFullScreenInterstitialAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60006, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                }
                return;
            }
        }
    }

    /**
     * Kind 7 sends 1011 to the SplashHolder. Every other kind treats target as a GdtSplashAdapter
     * and sends 60013 to its wrapper listener.
     */
    @Override
    public void onADDismissed() {
        switch (kind) {
            case 7: {
                AdLogger.log("TMe", "GdtSplashLoader onADDismissed");
                SplashHolder splashHolder = (SplashHolder) target;
                if (splashHolder.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1011, outArray, -99999987, -99999985, Void.class);
                    splashHolder.callbackFunction.apply(outArray);
                }
                return;
            }
            default: {
                AdUtils.logDebug("onADDismissed");
                mediation.SplashAdWrapper adWrapper = ((mediation.GdtSplashAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60013, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                }
                return;
            }
        }
    }

    /**
     * Uses 1016 for the banner and interstitial holders, and 60012 for the full-screen
     * interstitial default. Kind 13 ignores the event, as in onADOpened.
     */
    @Override
    public void onADLeftApplication() {
        switch (kind) {
            case 3: {
                GdtBannerLoader2 gdtBannerLoader2 = (GdtBannerLoader2) target;
                if (gdtBannerLoader2.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1016, outArray, -99999987, -99999985, Void.class);
                    gdtBannerLoader2.callbackFunction.apply(outArray);
                }
                return;
            }
            case 5: {
                AdLogger.log("TMe", "GdtInterstitialLoader onADLeftApplication");
                InterstitialHolder interstitialHolder = (InterstitialHolder) target;
                if (interstitialHolder.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(1016, outArray, -99999987, -99999985, Void.class);
                    interstitialHolder.callbackFunction.apply(outArray);
                }
                return;
            }
            case 13:
                break;
            default: {
                AdUtils.logDebug("onADLeftApplication");
                mediation.InterstitialAdWrapper adWrapper = ((mediation.GdtFullScreenInterstitialAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60012, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                }
                break;
            }
        }
    }

    /**
     * The success path. Request-based kinds attach a bid value and then call notifyAdSuccess.
     * Mediation kinds create the adapter's wrapper if needed and send it under 50005 with 60008.
     */
    @Override
    public void onADReceive() {
        switch (kind) {
            case 3: {
                GdtBannerLoader2 gdtBannerLoader2 = (GdtBannerLoader2) target;
                // Setting loaded before reporting means a later onNoAD or a repeated onADReceive
                // cannot report a second outcome for the same load.
                if (!gdtBannerLoader2.loaded) {
                    gdtBannerLoader2.loaded = true;
                    UnifiedBannerView unifiedBannerView = gdtBannerLoader2.bannerView;
                    AdCallbackHolder adCallbackHolder = gdtBannerLoader2.params;
                    if (unifiedBannerView != null) {
                        // Client bidding reads the ECPM as the price and clamps anything
                        // non-positive to zero. For example, getECPM() of -1 gives 0.0 and 350
                        // gives 350.0. Multi-bidding passes the ECPM level string instead, and
                        // with neither mode no price is set.
                        if (adCallbackHolder.request.isClientBidding()) {
                            double endPrice = (double) gdtBannerLoader2.bannerView.getECPM();
                            if (endPrice <= 0) {
                                endPrice = 0.0;
                            }
                            gdtBannerLoader2.setBidPrice(endPrice);
                        } else if (adCallbackHolder.request.isMultiBidding()) {
                            gdtBannerLoader2.applyBidLevel(gdtBannerLoader2.bannerView.getECPMLevel());
                        }
                    }
                    // Success is reported even when bannerView is null. In that case only the
                    // bidding step is skipped.
                    adCallbackHolder.request.notifyAdSuccess(gdtBannerLoader2, gdtBannerLoader2.callbackFunction);
                }
                return;
            }
            case 5: {
                AdLogger.log("TMe", "GdtInterstitialLoader onADReceive");
                InterstitialHolder interstitialHolder = (InterstitialHolder) target;
                if (interstitialHolder.request.isClientBidding()) {
                    // Only the exact value -1 becomes 0. Other values pass through unchanged, so
                    // 120 gives 120.0. This differs from the banner branch, which clamps every
                    // value of zero or below.
                    interstitialHolder.sendDoubleValue((double) (interstitialHolder.ad.getECPM() != -1 ? interstitialHolder.ad.getECPM() : 0));
                    AdLogger.log("TMe", "GdtInterstitialLoader GDT_clientBidding 插屏 返回的 cpm价格：" + interstitialHolder.ad.getECPM());
                } else if (interstitialHolder.request.isMultiBidding()) {
                    interstitialHolder.sendStringValue(interstitialHolder.ad.getECPMLevel());
                    AdLogger.log("TMe", "GdtInterstitialLoader GDT_多阶底价 插屏 返回的价格标签：" + interstitialHolder.ad.getECPMLevel());
                }
                // Chooses the value from getAdPatternType(): a result of 2 gives 5, and any other
                // value gives 3. This runs before notifyAdSuccess, so the holder carries it when
                // success is reported.
                interstitialHolder.setProgress(interstitialHolder.ad.getAdPatternType() == 2 ? 5 : 3);
                interstitialHolder.request.notifyAdSuccess(interstitialHolder, interstitialHolder.callbackFunction);
                return;
            }
            case 13: {
                AdUtils.logDebug("adn onADReceive");
                mediation.GdtInterstitialAdapter adapter = (mediation.GdtInterstitialAdapter) target;
                if (adapter.callback != null) {
                    // The wrapper is created once with argument 0 and then reused. Whichever of
                    // onADReceive or onVideoCached fires first creates it, and both then send the
                    // same wrapper object.
                    if (adapter.adWrapper == null) {
                        UnifiedInterstitialAD unifiedInterstitialAD = adapter.interstitialAD;
                        mediation.InterstitialAdWrapper adWrapper = new mediation.InterstitialAdWrapper(0);
                        adWrapper.ad = unifiedInterstitialAD;
                        adapter.adWrapper = adWrapper;
                    }
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60008);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, adapter.adWrapper);
                    adapter.callback.apply(sparseArray);
                }
                return;
            }
            // Every kind other than 3, 5 and 13 treats target as a
            // GdtFullScreenInterstitialAdapter. Its wrapper is built with argument 1 instead of 0,
            // and the array layout is otherwise the same.
            default: {
                AdUtils.logDebug("adn onADReceive");
                mediation.GdtFullScreenInterstitialAdapter adapter = (mediation.GdtFullScreenInterstitialAdapter) target;
                if (adapter.callback != null) {
                    if (adapter.adWrapper == null) {
                        UnifiedInterstitialAD unifiedInterstitialAD = adapter.interstitialAD;
                        mediation.InterstitialAdWrapper adWrapper = new mediation.InterstitialAdWrapper(1);
                        adWrapper.ad = unifiedInterstitialAD;
                        adapter.adWrapper = adWrapper;
                    }
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60008);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, adapter.adWrapper);
                    adapter.callback.apply(sparseArray);
                }
                return;
            }
        }
    }

    /**
     * Ignored for every kind. The no-argument overload below is the one that acts.
     */
    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
        switch (kind) {
            default:
                break;
        }
    }

    /**
     * Kind 6 reports the cache to the RewardOwner's adapter. Kind 13 sends 60003 with the
     * interstitial wrapper, and the default sends 60003 with the reward wrapper. Kinds 5 and 14 do
     * nothing.
     */
    @Override
    public void onVideoCached() {
        switch (kind) {
            case 5:
                break;
            case 6: {
                RewardOwner rewardVideoLoader = (RewardOwner) target;
                // Passes the loader's callbackFunction together with fixed arguments, and sends no
                // SparseArray for this event.
                rewardVideoLoader.adapter.notifyAdCache(rewardVideoLoader.callbackFunction, -1, "");
                break;
            }
            case 13: {
                AdUtils.logDebug("adn onVideoCached");
                mediation.GdtInterstitialAdapter adapter = (mediation.GdtInterstitialAdapter) target;
                if (adapter.callback != null) {
                    if (adapter.adWrapper == null) {
                        UnifiedInterstitialAD unifiedInterstitialAD = adapter.interstitialAD;
                        mediation.InterstitialAdWrapper adWrapper = new mediation.InterstitialAdWrapper(0);
                        adWrapper.ad = unifiedInterstitialAD;
                        adapter.adWrapper = adWrapper;
                    }
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60003);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, adapter.adWrapper);
                    adapter.callback.apply(sparseArray);
                }
                return;
            }
            default: {
                AdUtils.logDebug("adn onVideoCached");
                mediation.GdtRewardAdapter adapter = (mediation.GdtRewardAdapter) target;
                if (adapter.callback != null) {
                    // Shares lazy creation with onADLoad. The wrapper built here with argument 1
                    // is the one onADLoad later sends, and the reverse also holds.
                    if (adapter.adWrapper == null) {
                        RewardVideoAD rewardVideoAD = adapter.rewardVideoAD;
                        mediation.RewardAdWrapper adWrapper = new mediation.RewardAdWrapper(1);
                        adWrapper.ad = rewardVideoAD;
                        adapter.adWrapper = adWrapper;
                    }
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60003);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, adapter.adWrapper);
                    adapter.callback.apply(sparseArray);
                }
            }
            // The default branch has no break or return, so after sending it falls through to this
            // return. Kind 14 arrives here directly and does nothing.
            case 14:
                return;
        }
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        switch (kind) {
            default:
                break;
        }
    }

    /**
     * Ignored for every kind, including the splash kinds 7 and 12.
     */
    @Override
    public void onADPresent() {
        switch (kind) {
            default:
                break;
        }
    }

    /**
     * Ignored for every kind.
     */
    @Override
    public void onRenderSuccess() {
        switch (kind) {
            default:
                break;
        }
    }

    /**
     * Ignored for every kind. Render failures are not reported as load failures here.
     */
    @Override
    public void onRenderFail() {
        switch (kind) {
            default:
                break;
        }
    }

    /**
     * The loaded list is ignored, so native-unified results are not forwarded by this class.
     */
    @Override
    public void onADLoaded(List list) {
    }

    /**
     * The expiry timestamp is ignored.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    /**
     * Bridge kinds 0 and 1 forward the error code and message, or 80004 when the error is null.
     * Other kinds treat target as a GdtExpressAdapter and send 60010.
     */
    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        switch (kind) {
            case 0: {
                BridgeCallbackHandler expressLoader = (BridgeCallbackHandler) target;
                if (adError != null) {
                    expressLoader.sendError(adError.getErrorCode(), adError.getErrorMsg());
                    break;
                } else {
                    expressLoader.sendError(80004, "aderror is null");
                    break;
                }
            }
            case 1: {
                BridgeCallbackHandler expressVideoLoader = (BridgeCallbackHandler) target;
                if (adError != null) {
                    expressVideoLoader.sendError(adError.getErrorCode(), adError.getErrorMsg());
                    break;
                } else {
                    expressVideoLoader.sendError(80004, "aderror is null");
                    break;
                }
            }
            default: {
                AdUtils.logDebug("onVideoError nativeExpressADView = " + nativeExpressADView + " adError = " + adError);
                mediation.GdtExpressAdapter adapter = (mediation.GdtExpressAdapter) target;
                if (adapter.callback != null) {
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60010);
                    // Here -99999985 is set to Void.class rather than to null as in the
                    // load-failure arrays. Receivers reading that key see different values for the
                    // two error events.
                    sparseArray.put(-99999985, Void.class);
                    sparseArray.put(50006, new mediation.AdErrorWrapper(adError));
                    adapter.callback.apply(sparseArray);
                    return;
                }
                break;
            }
        }
    }

    /**
     * Only the bridge kinds 0 and 1 react. Every other kind ignores the pause.
     */
    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        switch (kind) {
            case 0: {
                BridgeCallbackHandler expressLoader = (BridgeCallbackHandler) target;
                expressLoader.notifyVideoPause();
                break;
            }
            case 1: {
                BridgeCallbackHandler expressVideoLoader = (BridgeCallbackHandler) target;
                expressVideoLoader.notifyVideoPause();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The duration is ignored for every kind.
     */
    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
        switch (kind) {
            default:
                break;
        }
    }

    /**
     * Only the bridge kinds 0 and 1 react. Unlike onVideoComplete, no mediation event is sent for
     * a start.
     */
    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        switch (kind) {
            case 0: {
                BridgeCallbackHandler expressLoader = (BridgeCallbackHandler) target;
                expressLoader.notifyVideoStart();
                break;
            }
            case 1: {
                BridgeCallbackHandler expressVideoLoader = (BridgeCallbackHandler) target;
                expressVideoLoader.notifyVideoStart();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Bridge kinds notify completion directly. Every other kind treats target as a
     * GdtExpressAdapter and sends 60005 through its callback.
     */
    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        switch (kind) {
            case 0: {
                BridgeCallbackHandler expressLoader = (BridgeCallbackHandler) target;
                expressLoader.notifyVideoComplete();
                break;
            }
            case 1: {
                BridgeCallbackHandler expressVideoLoader = (BridgeCallbackHandler) target;
                expressVideoLoader.notifyVideoComplete();
                break;
            }
            default: {
                AdUtils.logDebug("onVideoComplete nativeExpressADView = " + nativeExpressADView);
                mediation.GdtExpressAdapter adapter = (mediation.GdtExpressAdapter) target;
                if (adapter.callback != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60005, outArray, -99999987, -99999985, Void.class);
                    adapter.callback.apply(outArray);
                    return;
                }
                break;
            }
        }
    }

    /**
     * Ignored for every kind.
     */
    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Ignored for every kind.
     */
    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Reward load result. Kind 6 reports success with a bid value, or reports failure when the SDK
     * gave no ad. Every other kind sends the reward wrapper with 60000.
     */
    @Override
    public void onADLoad() {
        switch (kind) {
            case 6: {
                RewardOwner rewardVideoLoader = (RewardOwner) target;
                // A load callback without an ad object is turned into failure 80001, so
                // notifyAdSuccess is never reached with a null ad.
                if (rewardVideoLoader.ad != null) {
                    if (rewardVideoLoader.adapter.isClientBidding()) {
                        // As with the interstitial, only -1 is mapped to 0.0. For example, 200 is
                        // sent as 200.0.
                        rewardVideoLoader.sendDoubleValue(rewardVideoLoader.ad.getECPM() != -1 ? (double) rewardVideoLoader.ad.getECPM() : 0.0);
                    } else if (rewardVideoLoader.adapter.isMultiBidding()) {
                        rewardVideoLoader.sendStringValue(rewardVideoLoader.ad.getECPMLevel());
                    } else {
                        rewardVideoLoader.adapter.isServerBidding();
                    }
                    rewardVideoLoader.adapter.notifyAdSuccess(rewardVideoLoader, rewardVideoLoader.callbackFunction);
                    break;
                } else {
                    rewardVideoLoader.adapter.notifyAdFailed(80001, "load成功但广告为空");
                    break;
                }
            }
            default:
                AdUtils.logDebug("adn onADLoad");
                mediation.GdtRewardAdapter adapter = (mediation.GdtRewardAdapter) target;
                if (adapter.callback != null) {
                    // The wrapper is created with argument 1 only if onVideoCached has not already
                    // created it. Later show, click, close and completion events read its
                    // listener.
                    if (adapter.adWrapper == null) {
                        RewardVideoAD rewardVideoAD = adapter.rewardVideoAD;
                        mediation.RewardAdWrapper adWrapper = new mediation.RewardAdWrapper(1);
                        adWrapper.ad = rewardVideoAD;
                        adapter.adWrapper = adWrapper;
                    }
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60000);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, adapter.adWrapper);
                    adapter.callback.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 6 sends 8118 to the RewardOwner's callbackFunction. Every other kind treats target as a
     * GdtRewardAdapter and sends 60005 to its wrapper listener.
     */
    @Override
    public void onVideoComplete() {
        switch (kind) {
            case 6: {
                RewardOwner rewardVideoLoader = (RewardOwner) target;
                if (rewardVideoLoader.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8118, outArray, -99999987, -99999985, Void.class);
                    rewardVideoLoader.callbackFunction.apply(outArray);
                    return;
                }
                return;
            }
            default: {
                AdUtils.logDebug("adn onVideoComplete");
                mediation.RewardAdWrapper adWrapper = ((mediation.GdtRewardAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60005, outArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(outArray);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Kind 6 sends 8115. The default sends 60004, the same value the interstitial and splash
     * adapters use for clicks in onADClicked.
     */
    @Override
    public void onADClick() {
        switch (kind) {
            case 6: {
                RewardOwner rewardVideoLoader = (RewardOwner) target;
                if (rewardVideoLoader.callbackFunction != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8115, sparseArray, -99999987, -99999985, Void.class);
                    rewardVideoLoader.callbackFunction.apply(sparseArray);
                    return;
                }
                return;
            }
            default:
                AdUtils.logDebug("adn onADClick");
                mediation.RewardAdWrapper adWrapper = ((mediation.GdtRewardAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60004, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                    return;
                }
                break;
        }
    }

    /**
     * Kind 6 sends 8116. The default sends 60006, the value the interstitial adapters also use for
     * close in onADClosed.
     */
    @Override
    public void onADClose() {
        switch (kind) {
            case 6: {
                RewardOwner rewardVideoLoader = (RewardOwner) target;
                if (rewardVideoLoader.callbackFunction != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8116, outArray, -99999987, -99999985, Void.class);
                    rewardVideoLoader.callbackFunction.apply(outArray);
                    return;
                }
                return;
            }
            default: {
                AdUtils.logDebug("adn onADClose");
                mediation.RewardAdWrapper adWrapper = ((mediation.GdtRewardAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray outArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60006, outArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(outArray);
                    return;
                }
                break;
            }
        }
    }

    /**
     * Only kind 7 logs the tick. The remaining time is not forwarded for any kind.
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        switch (kind) {
            case 7:
                AdLogger.log("TMe", "GdtSplashLoader onADTick");
                return;
            default:
                return;
        }
    }

    @Override
    public void onButtonClick(int p0) {
        // This method ignores kind. Whenever the instance is registered as a
        // GDTAppDialogClickListener, target must be a DialogOwner. The button index p0 is
        // passed on under key 8095, and nothing is sent when the bridge or its callback is
        // missing.
        DialogOwner dialogHolder = (DialogOwner) target;
        BridgeCallbackHandler adBridge = dialogHolder.bridge;
        if (adBridge != null && adBridge.callbackFunction != null) {
            SparseArray sparseArray = new SparseArray();
            // The array passes through HybZcZa with 8212 before the button index is written, so
            // the index is the last entry added.
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8212, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(8095, p0);
            dialogHolder.bridge.callbackFunction.apply(sparseArray);
        }
    }

    /**
     * Kind 6 sends 8230. Every other kind sends 60002 to the GdtRewardAdapter wrapper's listener,
     * and nothing is sent while that wrapper does not exist yet.
     */
    @Override
    public void onADShow() {
        switch (kind) {
            case 6: {
                RewardOwner rewardVideoLoader = (RewardOwner) target;
                if (rewardVideoLoader.callbackFunction != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8230, sparseArray, -99999987, -99999985, Void.class);
                    rewardVideoLoader.callbackFunction.apply(sparseArray);
                }
                return;
            }
            default: {
                AdUtils.logDebug("adn onADShow");
                mediation.RewardAdWrapper adWrapper = ((mediation.GdtRewardAdapter) target).adWrapper;
                if (adWrapper != null && adWrapper.listener != null) {
                    SparseArray sparseArray = new SparseArray();
                    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(60002, sparseArray, -99999987, -99999985, Void.class);
                    adWrapper.listener.apply(sparseArray);
                }
                return;
            }
        }
    }

    /**
     * Reward errors. Kind 6 calls notifyAdFailed with the error or with 80001 when it is null.
     * Every other kind builds the same 60001 array, with the error under 50006, that onNoAD uses
     * for mediation adapters.
     */
    @Override
    public void onError(AdError error) {
        switch (kind) {
            case 6: {
                RewardOwner rewardVideoLoader = (RewardOwner) target;
                if (error != null) {
                    rewardVideoLoader.adapter.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
                    return;
                }
                rewardVideoLoader.adapter.notifyAdFailed(80001, "error is null");
                return;
            }
            default: {
                AdUtils.logDebug("adnOnError adError = " + error);
                mediation.GdtRewardAdapter adapter = (mediation.GdtRewardAdapter) target;
                // With no adapter callback the error is dropped without logging beyond the debug
                // line above.
                if (adapter.callback != null) {
                    SparseArray sparseArray = new SparseArray();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new mediation.AdErrorWrapper(error));
                    adapter.callback.apply(sparseArray);
                    return;
                }
                break;
            }
        }
    }
}
