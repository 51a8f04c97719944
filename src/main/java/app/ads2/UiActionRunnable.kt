package app.ads2

import android.app.Activity
import android.widget.FrameLayout
import app.ads.core.AdDisplay
import app.ads.core.AdResult
import app.wifi.ui.ForegroundAction
import app.wifi.ui.MultiActionLambda
import kotlin.jvm.internal.Ref

/**
 * Posted by MainThreadAction once the ad has loaded: marks the load as done and shows the ad
 * (mode 0 through FullScreenAdManager, any other mode through AdvancedAdManager).
 */
class UiActionRunnable(
    val mode: Int,
    val token: Long,
    val activity: Activity,
    val layout: FrameLayout,
    val onDone: () -> Any?,
    val onError: (AdResult) -> Any?,
    val timeoutGuard: Ref.BooleanRef,
    val loadedGuard: Ref.BooleanRef,
    val shownGuard: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<AdDisplay?>,
    val timeoutRef: Ref.ObjectRef<TimeoutTask?>,
) : Runnable {
    override fun run() {
        loadedGuard.element = true
        when (mode) {
            0 -> FullScreenAdManager.showFullScreenAd(
                loadedGuard, shownGuard, timeoutGuard, adRef, activity, layout, timeoutRef, token,
                onError as MultiActionLambda, onDone as ForegroundAction,
            )
            else -> AdvancedAdManager.showSplashAd(
                loadedGuard, shownGuard, timeoutGuard, adRef, activity, layout, timeoutRef, token,
                onError, onDone,
            )
        }
    }
}
