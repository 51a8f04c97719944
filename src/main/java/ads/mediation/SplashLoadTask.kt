/*
 * Runs one of four splash-ad jobs, selected by kind, on a Runnable whose four untyped slots each
 * branch casts to its own types. Kind 0 reports an SDK-ready timeout once, guarded by a shared
 * AtomicBoolean. Kind 1 hands a bridge request to a SplashAdManager. Kind 2 and every other kind
 * add a hidden container to the activity's content view and load through FullScreenAdManager or
 * AdvancedAdManager, in a fixed order: check readiness, tear down the previous load, claim a new
 * token, arm an 8-second timeout, load, then pass the ad and shared Ref flags to the manager's
 * show step. A loaded ad is kept only while its token is current and no callback has fired yet.
 */
package ads.mediation

import ad.loader.DispatchingHelper
import ad.compliance.AdBridge
import bridge.BridgeRequest
import ad.loader.AdRequestHolder
import ad.loader.RequestInterceptor
import ad.loader.SplashAdManager
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdDefaults
import app.ads.AdEventForwarder
import app.ads.DelegatingAd
import app.ads.NoOpAd
import app.ads.core.AdDisplay
import app.ads.core.AdManager
import app.ads.core.AdResult
import app.ads.core.AdType
import app.ads2.AdvancedAdManager
import app.ads2.FullScreenAdManager
import app.ads2.MainThreadAction
import app.ads2.TimeoutTask
import app.wifi.ui.ForegroundAction
import app.wifi.ui.MultiActionLambda
import app.wifi.ui.ShortcutLoadCallback
import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity
import com.cyteno.lib_base.base.BaseActivity
import com.fenrizo.ads.gromore.GroMoreSdk
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import strings.PrefixUtils
import strings.StringUtils

/**
 * The slots are typed Any? so that one Runnable type can carry every branch; if a slot holds the
 * wrong type for the given kind, the cast in run() throws ClassCastException when that branch
 * starts.
 */
class SplashLoadTask : Runnable {

    // Selects the work: 0 SDK-ready timeout, 1 splash request via the bridge, 2 shortcut splash, else advanced splash.
    @JvmField
    val kind: Int
    /**
     * Slot roles by kind: for 0, state is an AtomicBoolean, request a BridgeRequest, callback an
     * optional AdEventForwarder and activity a DelegatingAd; for 2, state is the Activity,
     * activity a ShortcutLoadCallback, callback a ForegroundAction and request the ad id; for
     * other kinds, activity is an (AdResult) -> Unit and callback a () -> Unit.
     */
    @JvmField
    val state: Any?
    @JvmField
    val activity: Any?
    @JvmField
    val request: Any?
    @JvmField
    val callback: Any?

    constructor(bridge: AdBridge, activity: Activity, request: BridgeRequest, callback: DualModeCallback) {
        // Always kind 1, so run() casts state back to AdBridge, request to BridgeRequest and
        // callback to DualModeCallback.
        kind = 1
        state = bridge
        this.activity = activity
        this.request = request
        this.callback = callback
    }

    /**
     * Generic constructor for the other kinds; its parameter order puts callback before request,
     * unlike the field order, so positional callers must follow this order.
     */
    constructor(
        state: Any?,
        activity: Any?,
        callback: Any?,
        request: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.state = state
        this.activity = activity
        this.callback = callback
        this.request = request
    }

    override fun run() {
        val request = request
        val callback = callback
        val activity = activity
        val state = state

        when (kind) {
            0 -> {
                val errorResult = AdUtils.buildError(
                    -9003,
                    "GroMore SDK ready timeout.",
                    (request as BridgeRequest).context as AdType,
                )

                // Only the caller that flips the flag from false to true reports; if the flag is
                // already true, the timeout returns without reporting the -9003 error or
                // destroying the ad.
                if (!(state as AtomicBoolean).compareAndSet(false, true)) {
                    return
                }

                (callback as AdEventForwarder?)?.onAdResult(errorResult)
                (activity as DelegatingAd).destroy()
            }

            1 -> {
                val adRequest = request as BridgeRequest
                val codeId = AdUtils.getCodeId(adRequest)

                with(state as AdBridge) {
                    val adManager = host as SplashAdManager
                    val currentActivity = activity as Activity
                    // The tracker is assigned first, then release() and the two cleared fields
                    // drop state from any earlier request before requestSplashAd starts the new
                    // one.
                    adManager.loadTracker = callback as DualModeCallback
                    adManager.release()
                    adManager.adContainer = null
                    adManager.placementId = null
                    // Passes a null container and 0 as the last argument; the bridge payload is
                    // read as an optional String.
                    adManager.requestSplashAd(
                        currentActivity,
                        null,
                        codeId,
                        adRequest.payload as String?,
                        0,
                    )
                }
            }

            2 -> {
                // The container is null when the activity has no content view; otherwise a hidden
                // FrameLayout is added to that root.
                val contentView = (state as Activity).findViewById<ViewGroup?>(android.R.id.content)
                val container = contentView?.let { root ->
                    FrameLayout(state).also { frame ->
                        frame.visibility = View.GONE
                        // Both sizes are -1, which is MATCH_PARENT, so the frame fills the content
                        // root.
                        root.addView(frame, ViewGroup.LayoutParams(-1, -1))
                    }
                }

                val shortcutLoadCallback = activity as ShortcutLoadCallback
                val onComplete = callback as ForegroundAction
                // Cast only to reach TAG for the log lines; it throws if the target is another
                // activity type.
                val shortcutSplash: BaseActivity<*> = shortcutLoadCallback.target as UninstallShortcutActivity

                // Without a container there is nothing to show into, so the flow ends at once by
                // running onComplete.
                if (container == null) {
                    Log.w(
                        shortcutSplash.TAG,
                        "Shortcut splash failed: -9214, 无法创建开屏广告容器",
                    )
                    onComplete.invoke()
                } else {
                    // Every readiness check must pass, and the ad id must still be non-empty after
                    // trimming; for example, "  null " trims to "null" and is refused.
                    val mainHandler = FullScreenAdManager.mainHandler

                    // Placeholder ids ("null", "replace_with_...", "YOUR_...") count as not configured.
                    if (
                        AdManager.isAdSdkReady() &&
                        FullScreenAdManager.isActivityAlive(state) &&
                        AdManager.initialized &&
                        GroMoreSdk.isConsentReady() &&
                        AdManager.isAdSdkReady() &&
                        !TextUtils.isEmpty(request as String?) &&
                        StringUtils.trim(request ?: "").toString().let { adId ->
                            adId.length > 0 &&
                                !adId.equals("null", ignoreCase = true) &&
                                !PrefixUtils.startsWith(adId, "replace_with_", false) &&
                                !PrefixUtils.startsWith(adId, "YOUR_", false)
                        }
                    ) {
                        // Tears down any earlier load first: zeroing fullScreenToken makes the
                        // older token unequal to it, its timeout is removed from the handler, and
                        // its ad and container are destroyed and detached.
                        FullScreenAdManager.fullScreenToken = 0L
                        FullScreenAdManager.timeoutRunnable?.let(mainHandler::removeCallbacks)
                        FullScreenAdManager.timeoutRunnable = null
                        FullScreenAdManager.fullScreenAd?.let(FullScreenAdManager::destroyAd)
                        FullScreenAdManager.fullScreenAd = null
                        (FullScreenAdManager.containerRef?.get() as ViewGroup?)?.let(FullScreenAdManager::removeFromParent)
                        FullScreenAdManager.containerRef = null

                        // Pre-increment gives this load a fresh number from pendingToken, and the
                        // same number goes to the timeout task, the load callback and the show
                        // step.
                        val token = ++FullScreenAdManager.pendingToken
                        FullScreenAdManager.fullScreenToken = token
                        // A WeakReference does not keep the container reachable by itself.
                        FullScreenAdManager.containerRef = WeakReference(container)

                        // These holders are shared by the timeout task, the load callback, this
                        // method and the show step; if callbackInvoked is set before the load
                        // returns, this method destroys the ad instead of keeping it.
                        val currentAd = Ref.ObjectRef<AdDisplay?>()
                        val callbackInvoked = Ref.BooleanRef()
                        val resultHandled = Ref.BooleanRef()
                        val adShown = Ref.BooleanRef()
                        val timeoutTask = Ref.ObjectRef<TimeoutTask?>()
                        val finishTask = TimeoutTask(
                            callbackInvoked,
                            timeoutTask,
                            currentAd,
                            token,
                            container,
                            shortcutLoadCallback,
                            onComplete,
                            0,
                        )

                        // Stored both in the shared Ref and in the manager, so the next load's
                        // teardown can remove this task from the handler.
                        timeoutTask.element = finishTask
                        FullScreenAdManager.timeoutRunnable = finishTask
                        // Runs after 8000 ms, that is 8 s, unless it is removed first.
                        mainHandler.postDelayed(finishTask, 8000L)

                        val loadCallback = MainThreadAction(
                            0,
                            token,
                            state,
                            container,
                            onComplete,
                            shortcutLoadCallback,
                            callbackInvoked,
                            resultHandled,
                            adShown,
                            currentAd,
                            timeoutTask,
                        )

                // Any exception from building, intercepting, loading or showing ends the flow
                // through completeFullScreenLoad with -9211.
                try {
                    val sdkConfig = AdManager.constants
                    val adRequest = AdRequestHolder(
                        AdType(
                            1,
                            1,
                            request,
                        ),
                    )
                    val hookedRequest = BridgeRequest(adRequest)
                    // The interceptor sees the request first; a non-null result with any code
                    // other than -9100 goes straight to loadCallback, and NoOpAd.instance takes
                    // the place of a real load.
                    val blockedResult = (sdkConfig.payload as RequestInterceptor).intercept(hookedRequest)

                    // A null result or code -9100 lets the request go on to the loader.
                    val ad = (if (blockedResult == null || blockedResult.code == -9100) {
                        null
                    } else {
                        loadCallback.onAdResult(blockedResult)
                        NoOpAd.instance
                    }) ?: (sdkConfig.context as BridgeRequest).preloadAd(
                        state,
                        hookedRequest,
                        AdEventForwarder(
                            state,
                            hookedRequest,
                            loadCallback,
                            AdDefaults.defaultDispatcher,
                        ),
                    )

                    // Recorded in the shared holder before the ownership check, so the timeout and
                    // the callback can reach the ad.
                    currentAd.element = ad

                            // Example: this load holds token 5, and a newer load set
                            // fullScreenToken to 6 during preload, so this ad is destroyed; an ad
                            // also ends up destroyed if the flow already finished during the load.
                            when {
                                callbackInvoked.element -> {
                                    FullScreenAdManager.destroyAd(ad)
                                }

                                FullScreenAdManager.fullScreenToken == token -> {
                                    FullScreenAdManager.fullScreenAd = ad
                                }

                                else -> {
                                    FullScreenAdManager.destroyAd(ad)
                                }
                                }

                    // Reached after every successful load, even when the ad was just destroyed; it
                    // gets the same flags, token and callbacks as the timeout task.
                    FullScreenAdManager.showFullScreenAd(
                        resultHandled,
                        adShown,
                        callbackInvoked,
                        currentAd,
                        state,
                        container,
                        timeoutTask,
                        token,
                        shortcutLoadCallback,
                        onComplete,
                    )
                } catch (throwable: Throwable) {
                    Log.e("AdManager", "Load splash ad failed", throwable)
                    // The failure is completed with the shared flags and token, the same ones the
                    // timeout task and callback hold.
                    FullScreenAdManager.completeFullScreenLoad(
                        callbackInvoked,
                        timeoutTask,
                        currentAd,
                        token,
                        container,
                        shortcutLoadCallback,
                        onComplete,
                        AdResult(
                            -9211,
                            0,
                            "加载开屏广告失败",
                        ),
                        )
                    }
                } else {
                        // The container was already attached, so it is detached before logging
                        // -9210 and ending with onComplete.
                        FullScreenAdManager.removeFromParent(container)
                        Log.w(
                            shortcutSplash.TAG,
                            "Shortcut splash failed: -9210, 开屏广告当前不可用",
                        )
                    onComplete.invoke()
                    }
                }
            }

            else -> {
                // Builds the container the same way as the shortcut branch.
                val contentView = (state as Activity).findViewById<ViewGroup?>(android.R.id.content)
                val container = contentView?.let { root ->
                    FrameLayout(state).also { frame ->
                        frame.visibility = View.GONE
                        root.addView(frame, ViewGroup.LayoutParams(-1, -1))
                    }
                }

                // On each early exit below, this result callback receives an AdResult and onFinish
                // runs right after it.
                val onTimeout = activity as (AdResult) -> Unit
                val onFinish = callback as () -> Unit

                if (container == null) {
                    onTimeout.invoke(
                        AdResult(
                            -9214,
                            0,
                            "无法创建开屏广告容器",
                        ),
                    )
                    onFinish.invoke()
                } else {
                    // Same readiness gate as the shortcut branch, except that id checking is left
                    // to isValidAdId.
                    if (
                        AdvancedAdManager.isActivityAlive(state) &&
                        AdManager.initialized &&
                        GroMoreSdk.isConsentReady() &&
                        AdManager.isAdSdkReady() &&
                        AdvancedAdManager.isValidAdId(request as String?)
                    ) {
                        // Same teardown of an earlier load, applied to AdvancedAdManager's own
                        // fields.
                        AdvancedAdManager.adToken = 0L
                        AdvancedAdManager.timeoutRunnable?.let(AdvancedAdManager.mainHandler::removeCallbacks)
                        AdvancedAdManager.timeoutRunnable = null
                        AdvancedAdManager.currentAd?.let(AdvancedAdManager::destroyAd)
                        AdvancedAdManager.currentAd = null
                        (AdvancedAdManager.containerRef?.get() as ViewGroup?)?.let(AdvancedAdManager::removeFromParent)
                        AdvancedAdManager.containerRef = null

                        // For example, if preloadToken was 7, this load owns token 8, and results
                        // tagged 7 no longer match adToken.
                        val token = ++AdvancedAdManager.preloadToken
                        AdvancedAdManager.adToken = token
                        AdvancedAdManager.containerRef = WeakReference(container)

                        val currentAd = Ref.ObjectRef<AdDisplay?>()
                        val callbackInvoked = Ref.BooleanRef()
                        val resultHandled = Ref.BooleanRef()
                        val adShown = Ref.BooleanRef()
                        val timeoutTask = Ref.ObjectRef<TimeoutTask?>()
                        // Built with 1 where the shortcut branch passes 0, matching the first
                        // argument of MainThreadAction below.
                        val finishTask = TimeoutTask(
                            callbackInvoked,
                            timeoutTask,
                            currentAd,
                            token,
                            container,
                            onTimeout,
                            onFinish,
                            1,
                        )

                        timeoutTask.element = finishTask
                        AdvancedAdManager.timeoutRunnable = finishTask
                        AdvancedAdManager.mainHandler.postDelayed(
                            finishTask,
                            8000L,
                        )

                        val loadCallback = MainThreadAction(
                            1,
                            token,
                            state,
                            container,
                            onFinish,
                            onTimeout,
                        callbackInvoked,
                        resultHandled,
                        adShown,
                        currentAd,
                        timeoutTask,
                    )

                    try {
                        // Unlike the shortcut branch, no interceptor runs here: the ad id is
                        // passed as its own argument, and the AdType carries null.
                        val ad = AdManager.constants.preload(
                            state,
                            AdType(
                                1,
                                1,
                                null,
                            ),
                            request,
                            loadCallback,
                        )
                        currentAd.element = ad

                        // Same ownership rule: the ad is kept only if no callback has fired and
                        // adToken still equals this load's token.
                        when {
                            callbackInvoked.element -> AdvancedAdManager.destroyAd(ad)
                            AdvancedAdManager.adToken == token -> AdvancedAdManager.currentAd = ad
                            else -> AdvancedAdManager.destroyAd(ad)
                        }

                        // Also reached even when the ad was just destroyed; the show step gets the
                        // shared flags and token.
                        AdvancedAdManager.showSplashAd(
                            resultHandled,
                            adShown,
                            callbackInvoked,
                            currentAd,
                            state,
                            container,
                            timeoutTask,
                            token,
                            onTimeout,
                            onFinish,
                        )
                    } catch (throwable: Throwable) {
                            Log.e("AdvancedAdManager", "Load splash ad failed", throwable)
                            // The -9211 failure goes through completeLoad along with the shared
                            // flags and token.
                            AdvancedAdManager.completeLoad(
                                callbackInvoked,
                                timeoutTask,
                                currentAd,
                                token,
                                container,
                                onTimeout,
                                onFinish,
                                AdResult(
                                    -9211,
                                    0,
                                    "加载开屏广告失败",
                                ),
                            )
                        }
                } else {
                    // Detaches the unused container, reports -9210, then finishes.
                    AdvancedAdManager.removeFromParent(container)
                    onTimeout.invoke(
                        AdResult(
                            -9210,
                            0,
                            "开屏广告当前不可用",
                        ),
                    )
                    onFinish.invoke()
                    }
                }
            }
        }
    }
}
