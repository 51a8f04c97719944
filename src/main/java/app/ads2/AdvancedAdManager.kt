/*
 * Keeps the shared state of splash and related ad requests in one main-thread object and provides
 * the one-shot callbacks that end them. Each request carries a token plus Ref flags and refs
 * created by the caller. showSplashAd, completeSplashLoad, finishPendingAd and releaseAdRecord
 * destroy the request's ad handle, but clear a shared slot and fire callbacks only if that slot's
 * token still equals the request's. loadOnActivity and runIfActive hand work to tasks run on a
 * live activity's UI thread, and the properties at the end expose the private fields under the
 * names those tasks use.
 */
package app.ads2

import ad.compliance.AdBridge
import ads.mediation.SplashLoadTask
import ads.mediation.TaskRunnable
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.core.AdDisplay
import app.ads.core.AdManager
import app.ads.core.AdResult
import app.lifecycle.ActivityTracker
import app.permission.PermissionUtils
import app.wifi.ui.ForegroundAction
import java.lang.ref.WeakReference
import java.util.IdentityHashMap
import kotlin.jvm.internal.Ref

object AdvancedAdManager {

    /**
     * Timeout runnables are removed through this main-looper handler, so removal only works for
     * runnables posted to it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var containerRef: WeakReference<*>? = null

    /**
     * Token of the splash load that owns currentAd, timeoutRunnable and containerRef; 0 means
     * none, and a completion carrying another token leaves these fields alone.
     */
    private var loadToken = 0L
    var currentAd: AdDisplay? = null
    var timeoutRunnable: Runnable? = null

    private var pendingToken = 0L
    var pendingAd: AdDisplay? = null

    private var recordToken = 0L
    private var adRecord: AdDisplay? = null

    var integrityToken = 0L
    var preloadToken = 0L
    private var requestToken = 0L

    init {
        IdentityHashMap<Any, Any>()
    }


    /**
     * Reports a reward result once, since the shared guard makes later calls return early; on
     * success the bridge's host must be a ForegroundAction or the cast throws.
     */
    fun notifyRewardOutcome(guard: Ref.BooleanRef, bridge: AdBridge, success: Boolean): Unit {
        if (guard.element) return
        guard.element = true
        if (success) {
            (bridge.host as ForegroundAction).invoke()
        } else {
            PermissionUtils.postMessage("广告未看完")
        }
    }

    /**
     * Ends a pending ad once per guard; the handle in adRef is destroyed regardless, but with
     * pendingToken 7 a late call carrying 6 returns without clearing pendingAd or calling onDone.
     */
    fun finishPendingAd(
        guard: Ref.BooleanRef,
        adRef: Ref.ObjectRef<AdDisplay?>,
        token: Long,
        onDone: (() -> Any?)?,
        result: AdResult? = null,
    ): Unit {
        if (guard.element) return
        guard.element = true
        adRef.element?.let { destroyAd(it) }
        if (pendingToken == token) {
            pendingAd = null
            pendingToken = 0L
            onDone?.invoke()
        }
    }

    /**
     * Same token rule as finishPendingAd but with no guard, so a repeated call passes the handle
     * to destroyAd again.
     */
    fun releaseAdRecord(adRef: Ref.ObjectRef<AdDisplay?>, token: Long): Unit {
        adRef.element?.let { destroyAd(it) }
        if (recordToken == token) {
            adRecord = null
            recordToken = 0L
        }
    }


    fun loadOnActivity(
        adConfig: String,
        activity: Activity?,
        onSuccess: () -> Any?,
        onFailed: (AdResult) -> Any?,
    ): Unit {
        // Falls back to the tracked top activity when none is given; the load task runs on that
        // activity's UI thread.
        val finalActivity = activity ?: ActivityTracker.getTopActivity()
        if (finalActivity != null && isActivityAlive(finalActivity)) {
            finalActivity.runOnUiThread(SplashLoadTask(finalActivity, onFailed, onSuccess, adConfig, 3))
        } else {
            // Without a live activity the failure is reported with code -9200 instead of starting
            // a load.
            onFailed(AdResult(-9200, 0, "当前没有可用的 Activity"))
            onSuccess()
        }
    }

    // 展示开屏广告
    fun showSplashAd(
        guard: Ref.BooleanRef,
        shownGuard: Ref.BooleanRef,
        timeoutGuard: Ref.BooleanRef,
        adRef: Ref.ObjectRef<AdDisplay?>,
        activity: Activity,
        layout: FrameLayout,
        timeoutRef: Ref.ObjectRef<out Runnable?>,
        token: Long,
        onError: ((AdResult) -> Any?)?,
        onDone: (() -> Any?)?,
    ): Unit {
        // Proceeds only once the request's guard is set and before any show, completion or
        // timeout; timeoutGuard is also the guard passed to completeSplashLoad, so after cleanup
        // later show calls do nothing.
        if (guard.element && !shownGuard.element && !timeoutGuard.element) {
            adRef.element?.let { splashAd ->
                shownGuard.element = true
                // The timeout is for the load; a shown ad ends by its own close.
                timeoutRef.element?.let { mainHandler.removeCallbacks(it) }
                if (isActivityAlive(activity) && !splashAd.isReady()) {
                    layout.setVisibility(View.VISIBLE)
                    layout.bringToFront()
                    // A thrown exception is logged and counted as not shown, so both failure
                    // branches end through completeSplashLoad with code -9212, differing only in
                    // the message.
                    val shown = runCatching { splashAd.showInContainer(layout, activity) }.onFailure { throwable ->
                        Log.e("AdvancedAdManager", "Show splash ad failed", throwable)
                    }.getOrDefault(false)
                    if (!shown) {
                        completeSplashLoad(
                            timeoutGuard,
                            timeoutRef,
                            adRef,
                            token,
                            layout,
                            onError,
                            onDone,
                            AdResult(-9212, 0, "开屏广告展示失败"),
                        )
                    }
                } else {
                    completeSplashLoad(
                        timeoutGuard,
                        timeoutRef,
                        adRef,
                        token,
                        layout,
                        onError,
                        onDone,
                        AdResult(-9212, 0, "开屏广告展示环境已失效"),
                    )
                }
            }
        }
    }

    // 开屏结束后清理并收起容器。
    fun completeSplashLoad(
        guard: Ref.BooleanRef,
        timeoutRef: Ref.ObjectRef<out Runnable?>,
        adRef: Ref.ObjectRef<AdDisplay?>,
        token: Long,
        layout: FrameLayout,
        onError: ((AdResult) -> Any?)?,
        onDone: (() -> Any?)?,
        logResult: AdResult?,
    ): Unit {
        // One-shot: the first caller, whether timeout, failure or close, does the cleanup.
        if (guard.element) return
        guard.element = true
        timeoutRef.element?.let { mainHandler.removeCallbacks(it) }
        adRef.element?.let { destroyAd(it) }
        if (loadToken == token) {
            loadToken = 0L
            // Identity checks keep a newer request's ad or runnable in the shared slots.
            if (currentAd === adRef.element) currentAd = null
            if (timeoutRunnable === timeoutRef.element) timeoutRunnable = null
            layout.removeFromParent()
            containerRef = null
            // onError gets logResult only when one is given; onDone runs either way for the owning
            // request.
            if (logResult != null) onError?.invoke(logResult)
            onDone?.invoke()
        }
    }

    // 过滤空值和占位符形式的广告位 ID
    fun isValidAdId(adId: String?): Boolean {
        // Examples: null or empty fails here; "  " passes this check but trims to empty; " NULL "
        // fails the case-insensitive test; "YOUR_ID" fails, while "your_id" passes because the
        // prefix tests are case-sensitive.
        if (!TextUtils.isEmpty(adId)) {
            val trimmed = (adId ?: "").trim()
            if (trimmed.length > 0 && !trimmed.equals("null", ignoreCase = true)
                && !trimmed.startsWith("replace_with_")
                && !trimmed.startsWith("YOUR_")
            ) {
                return true
            }
        }
        return false
    }


    fun runIfActive(adId: String, activity: Activity?, onDone: (() -> Any?)? = null): Unit {
        val target = activity ?: ActivityTracker.getTopActivity()
        if (target != null && isActivityAlive(target)) {
            // With no live activity, onDone is still invoked so the caller's flow continues
            // without the task.
            target.runOnUiThread(TaskRunnable(9, adId, target, onDone))
        } else {
            onDone?.invoke()
        }
    }


    fun destroyAd(ad: AdDisplay): Unit {
        // Failures are logged and swallowed so cleanup steps after the call still run.
        runCatching {
            if (!ad.isReady()) {
                ad.destroy()
            }
        }.onFailure { throwable ->
            Log.e("AdvancedAdManager", "Destroy ad handle failed", throwable)
        }
    }


    /**
     * This member and the extension below both compile to removeFromParent(ViewGroup) on the JVM,
     * so this one needs its own JVM name.
     */
    @JvmName("removeGroupFromParent")
    fun removeFromParent(group: ViewGroup): Unit = group.removeFromParent()


    /**
     * Empties and hides the group before detaching it; a group without a ViewGroup parent is only
     * emptied and hidden.
     */
    fun ViewGroup.removeFromParent(): Unit {
        removeAllViews()
        visibility = View.GONE
        (parent as? ViewGroup)?.removeView(this)
    }


    /**
     * A null, finishing or destroyed activity counts as not alive.
     */
    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    // The names that the ad tasks give the members above.

    var splashAd: AdDisplay?
        get() = adRecord
        set(value) { adRecord = value }

    /**
     * Writing any of these aliases writes the private field it maps to, so the tasks and the
     * methods above share one state.
     */
    var splashToken: Long
        get() = recordToken
        set(value) { recordToken = value }

    var lastToken: Long
        get() = pendingToken
        set(value) { pendingToken = value }

    var bannerToken: Long
        get() = requestToken
        set(value) { requestToken = value }

    var adToken: Long
        get() = loadToken
        set(value) { loadToken = value }

    fun isTokenValid(adId: String?): Boolean = isValidAdId(adId)

    fun isFeatureEnabled(key: String): Boolean = AdManager.isBusinessKeyEnabled(key)

    fun clearSplashAd(adRef: Ref.ObjectRef<AdDisplay?>, token: Long): Unit = releaseAdRecord(adRef, token)

    /**
     * Forwards unchanged to completeSplashLoad, keeping its one-shot guard and token check.
     */
    fun completeLoad(
        guard: Ref.BooleanRef,
        timeoutRef: Ref.ObjectRef<out Runnable?>,
        adRef: Ref.ObjectRef<AdDisplay?>,
        token: Long,
        layout: FrameLayout,
        onError: ((AdResult) -> Any?)?,
        onDone: (() -> Any?)?,
        logResult: AdResult?,
    ): Unit = completeSplashLoad(guard, timeoutRef, adRef, token, layout, onError, onDone, logResult)


}
