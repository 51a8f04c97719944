package app.ads2

import ad.compliance.AdBridge
import app.ads.core.AdDisplay
import app.ads.core.AdResult
import app.ads.util.AdUtils
import app.permission.PermissionUtils
import app.wifi.ui.ForegroundAction
import kotlin.jvm.internal.Ref

/**
 * Callback of the reward ad ("ad_video_wifi_unlock"): when the ad ends, the held ad is released
 * and the reward outcome is reported once; a failed load tells the user and goes on without the ad.
 */
class AdCallbackHolder(
    val rewardGuard: Ref.BooleanRef,
    val bridge: AdBridge,
    val dismissed: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<AdDisplay?>,
    val token: Long,
) : AdUtils() {
    private var rewarded = false

    override fun onAdReward() {
        rewarded = true
    }

    override fun onAdLoad() {
        finish()
    }

    override fun onAdDestroy() {
        finish()
    }

    override fun onAdResult(result: AdResult) {
        if (dismissed.element) return
        dismissed.element = true
        AdvancedAdManager.releaseAdRecord(adRef, token)
        PermissionUtils.postMessage("广告加载错误")
        (bridge.host as ForegroundAction).invoke()
    }

    private fun finish() {
        if (dismissed.element) return
        dismissed.element = true
        AdvancedAdManager.releaseAdRecord(adRef, token)
        AdvancedAdManager.notifyRewardOutcome(rewardGuard, bridge, rewarded)
    }
}
