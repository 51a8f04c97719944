package app.ads2

import app.ads.core.AdResult
import app.ads.core.AdDisplay
import app.ads.util.AdUtils
import kotlin.jvm.internal.Ref

/**
 * Callback of the half-screen ad that AdvancedAdManager.runIfActive starts: when the ad ends, fails
 * or is destroyed, the pending ad is finished once and onDone runs.
 */
class AdShowTask(
    val guard: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<AdDisplay?>,
    val token: Long,
    val onDone: (() -> Any?)?,
) : AdUtils() {
    override fun onAdLoad() {
        AdvancedAdManager.finishPendingAd(guard, adRef, token, onDone)
    }

    override fun onAdResult(result: AdResult) {
        AdvancedAdManager.finishPendingAd(guard, adRef, token, onDone, result)
    }

    override fun onAdDestroy() {
        AdvancedAdManager.finishPendingAd(guard, adRef, token, onDone)
    }
}
