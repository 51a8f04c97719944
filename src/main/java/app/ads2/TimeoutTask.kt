package app.ads2

import android.widget.FrameLayout
import app.ads.core.AdDisplay
import app.ads.core.AdResult
import kotlin.jvm.internal.Ref

/**
 * Posted 8 s after a splash load starts: if neither a result nor a show has completed the load by
 * then, it completes it with a timeout result (mode 0 full-screen, any other mode advanced splash).
 */
class TimeoutTask(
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
        val result = AdResult(-9213, 0, "开屏广告加载超时")
        when (mode) {
            0 -> FullScreenAdManager.completeFullScreenLoad(guard, timeoutRef, adRef, token, layout, onError, onDone, result)
            else -> AdvancedAdManager.completeSplashLoad(guard, timeoutRef, adRef, token, layout, onError, onDone, result)
        }
    }
}
