package app.ads2

import android.widget.FrameLayout
import app.ads.core.AdDisplay
import app.ads.core.AdResult
import kotlin.jvm.internal.Ref

/**
 * Runs a load completion on the UI thread for MainThreadAction: mode 0 completes the full-screen
 * (shortcut) splash, any other mode the advanced splash.
 */
class LoadCompletionRunnable(
    val result: AdResult?,
    val guard: Ref.BooleanRef,
    val timeoutRef: Ref.ObjectRef<TimeoutTask?>,
    val adRef: Ref.ObjectRef<AdDisplay?>,
    val token: Long,
    val layout: FrameLayout,
    val onError: (AdResult) -> Any?,
    val onDone: () -> Any?,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> FullScreenAdManager.completeFullScreenLoad(guard, timeoutRef, adRef, token, layout, onError, onDone, result)
            else -> AdvancedAdManager.completeSplashLoad(guard, timeoutRef, adRef, token, layout, onError, onDone, result)
        }
    }
}
