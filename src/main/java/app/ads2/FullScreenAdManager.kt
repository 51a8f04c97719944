/*
 * Runs the show-and-cleanup steps of a full-screen ad request against its own shared slots,
 * separate from AdvancedAdManager's fields. showFullScreenAd opens the ad in a container once the
 * request is ready. completeFullScreenLoad, guarded by the flag shared with the timeout, destroys
 * the handle and clears fullScreenAd, timeoutRunnable and containerRef only while fullScreenToken
 * still matches the request's token.
 */
package app.ads2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.core.AdDisplay
import app.ads.core.AdResult
import app.wifi.ui.ForegroundAction
import app.wifi.ui.MultiActionLambda
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

object FullScreenAdManager {

    val mainHandler = Handler(Looper.getMainLooper())
    var containerRef: WeakReference<*>? = null

    /**
     * 0 means no full-screen request owns the shared slots.
     */
    var fullScreenToken = 0L
    var fullScreenAd: AdDisplay? = null
    var timeoutRunnable: Runnable? = null
    var pendingToken = 0L

    // 展示开屏广告
    fun showFullScreenAd(
        guard: Ref.BooleanRef,
        shownGuard: Ref.BooleanRef,
        timeoutGuard: Ref.BooleanRef,
        adRef: Ref.ObjectRef<AdDisplay?>,
        activity: Activity,
        layout: FrameLayout,
        timeoutRef: Ref.ObjectRef<out Runnable?>,
        token: Long,
        onError: MultiActionLambda,
        onDone: ForegroundAction
    ): Unit {
        // Same gating as the splash show: timeoutGuard doubles as the completion guard, so nothing
        // is shown once cleanup has run.
        if (guard.element && !shownGuard.element && !timeoutGuard.element) {
            adRef.element?.let { fullScreenAd ->
                shownGuard.element = true
                // The timeout is for the load; a shown ad ends by its own close.
                timeoutRef.element?.let { mainHandler.removeCallbacks(it) }
                if (activity.isActivityAlive() && !fullScreenAd.isReady()) {
                    layout.setVisibility(View.VISIBLE)
                    layout.bringToFront()
                    val shown = runCatching { fullScreenAd.showInContainer(layout, activity) }.onFailure { throwable ->
                        Log.e("AdManager", "Show splash ad failed", throwable)
                    }.getOrDefault(false)
                    // A thrown exception or a false return both end the request with code -9212.
                    if (!shown) {
                        completeFullScreenLoad(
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
                    completeFullScreenLoad(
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
    fun completeFullScreenLoad(
        guard: Ref.BooleanRef,
        timeoutRef: Ref.ObjectRef<out Runnable?>,
        adRef: Ref.ObjectRef<AdDisplay?>,
        token: Long,
        layout: FrameLayout,
        onError: ((AdResult) -> Any?)?,
        onDone: (() -> Any?)?,
        logResult: AdResult? = null,
    ): Unit {
        // The first caller wins; later calls, even with another result, return here.
        if (guard.element) return
        guard.element = true
        timeoutRef.element?.let { mainHandler.removeCallbacks(it) }
        adRef.element?.let { destroyAd(it) }
        // A stale token only destroys its own handle; with fullScreenToken 3, a call carrying 2
        // leaves the container and callbacks untouched.
        if (fullScreenToken == token) {
            fullScreenToken = 0L
            if (fullScreenAd === adRef.element) fullScreenAd = null
            if (timeoutRunnable === timeoutRef.element) timeoutRunnable = null
            layout.removeFromParent()
            containerRef = null
            // logResult defaults to null, so a call without one invokes only onDone.
            if (logResult != null) onError?.invoke(logResult)
            onDone?.invoke()
        }
    }


    /**
     * Errors are logged, not rethrown, so completion keeps going.
     */
    fun destroyAd(ad: AdDisplay): Unit {
        runCatching {
            if (!ad.isReady()) {
                ad.destroy()
            }
        }.onFailure { throwable ->
            Log.e("AdManager", "Destroy full screen ad handle failed", throwable)
        }
    }


    /**
     * The JVM name differs because this member and the extension below share the signature
     * removeFromParent(ViewGroup).
     */
    @JvmName("removeGroupFromParent")
    fun removeFromParent(group: ViewGroup): Unit = group.removeFromParent()


    fun ViewGroup.removeFromParent(): Unit {
        removeAllViews()
        visibility = View.GONE
        (parent as? ViewGroup)?.removeView(this)
    }


    /**
     * Renamed on the JVM for the same clash with the Activity extension below.
     */
    @JvmName("isGivenActivityAlive")
    fun isActivityAlive(activity: Activity): Boolean = activity.isActivityAlive()

    /** The uninstall screen's name for [isActivityAlive]. */
    fun hasAvailableActivity(activity: Activity): Boolean = isActivityAlive(activity)


    /**
     * Takes a non-null receiver, so unlike AdvancedAdManager's check there is no null case.
     */
    fun Activity.isActivityAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }


}
