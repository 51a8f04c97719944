/*
 * Runs one of several ad actions picked by an integer kind, casting target and argument to the
 * types that kind expects, so a mismatched pair throws ClassCastException inside run. Kind 0 fails
 * a request holder, kind 1 runs a queued load, and kinds 2 and 3 handle reward-slot callbacks only
 * while no ad is ready. Kind 13 checks readiness, then loads the wifi-unlock video ad, using
 * AdvancedAdManager's token and splash-ad fields to keep one current ad. Any other kind shows a
 * long toast.
 */
package ads.mediation

import ad.compliance.AdBridge
import ad.loader.AdRequestHolder
import ad.loader.DispatchingHelper
import ad.request.AdRequest
import app.ads.AdEventForwarder
import app.ads.Defaults
import app.ads.NoOpAd
import app.ads.core.AdDisplay
import app.ads.core.AdManager
import app.ads.core.AdType
import app.ads2.AdCallbackHolder
import app.ads2.AdvancedAdManager
import app.permission.PermissionUtils
import app.wifi.ui.ForegroundAction
import com.cyteno.lib_base.base.BaseActivity
import com.fenrizo.ads.gromore.GroMoreSdk
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.layout.WindowLayoutInfo
import kotlin.jvm.internal.Ref
import ads.mediation.AdRequestState as LoadFailure
import ads.mediation.AdRequestState as LoadRequest
import ads.mediation.AdDisplayImpl as RewardSlot

/**
 * The meaning of target and argument depends on kind: holders and requests for 0 and 1, slots and
 * delegates for 2 and 3, an Activity and AdBridge for 13.
 */
class DispatchRunnable(open val kind: Int, open val target: Any?, open val argument: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as AdRequestHolder
                val failure = argument as LoadFailure
                holder.failRequest(failure)
            }

            1 -> {
                val holder = target as AdRequestHolder
                val req = argument as LoadRequest
                // The check and the clear run under the holder's lock, so only the runnable whose
                // request is still the holder's target goes on; a second runnable for the same
                // request finds target null and returns.
                synchronized(holder) {
                    if (holder.target !== req) {
                        return
                    }
                    holder.target = null
                    holder.slot = Cancelable.noopCanceler
                }
                // The load runs after the lock is released, so it never runs while the holder is
                // locked.
                holder.loadAd(req.context as Context, req.codeId as String, req.requestType)
            }

            2 -> {
                val slot = target as RewardSlot
                // notifyCached is sent only if the slot is still not ready after notifyLoaded.
                if (slot.isReady()) return
                val delegate = argument as RewardAdDelegate
                delegate.notifyLoaded()
                if (!slot.isReady()) {
                    delegate.notifyCached()
                }
            }

            3 -> {
                val slot = target as RewardSlot
                // A ready slot means the cache callback already arrived, so the delayed show is
                // skipped.
                if (slot.isReady()) return
                Defaults.debug(
                    "AdProvider",
                    "reward load callback reached without cache callback; trying delayed show."
                )
                val delayedShow = argument as TaskRunnable
                delayedShow.run()
            }


            13 -> {
                val activity = target as Activity
                val alive = AdvancedAdManager.isActivityAlive(activity)
                val adBridge = argument as AdBridge
                val action = adBridge.host as ForegroundAction
                // If any one of these five checks fails, the error message is posted and the host
                // action runs at once, so the caller goes on without an ad.
                val canLoadAd = alive
                    && AdManager.initialized
                    && GroMoreSdk.isConsentReady()
                    && AdManager.isAdSdkReady()
                    && AdvancedAdManager.isFeatureEnabled("ad_video_wifi_unlock")
                if (!canLoadAd) {
                    PermissionUtils.postMessage("广告加载错误")
                    action.invoke()
                } else {
                    // Destroys any earlier splash ad first, so at most one is held.
                    AdvancedAdManager.splashAd?.let(AdvancedAdManager::destroyAd)
                    AdvancedAdManager.splashAd = null

                    // Each run takes a new token; a load that returns after a newer run began sees
                    // a different splashToken.
                    val token = ++AdvancedAdManager.integrityToken
                    AdvancedAdManager.splashToken = token

                    var adDisplay: AdDisplay? = null
                    // These refs are shared with the callback, so a dismissal or reward during
                    // loading is seen here.
                    val isDismissCalled = Ref.BooleanRef()
                    val adRef = Ref.ObjectRef<AdDisplay?>()
                    val rewardGuard = Ref.BooleanRef()
                    val callback = AdCallbackHolder(
                        rewardGuard,
                        adBridge,
                        isDismissCalled,
                        adRef,
                        token
                    )

                    try {
                        val pipeline = AdManager.constants
                        val builder = AdRequestHolder(AdType(2, 1, null))
                        builder.placementKey = "ad_video_wifi_unlock"
                        val request = AdRequest(builder)
                        val syncResult = (pipeline.dispatcher as DispatchingHelper).dispatch(request)
                        // Any result other than -9100 is delivered directly instead of loading an ad
                        if (syncResult != null && syncResult.code != -9100) {
                            callback.onAdResult(syncResult)
                            // A sync result other than -9100 is delivered, and NoOpAd makes the
                            // elvis below skip the real load.
                            adDisplay = NoOpAd.INSTANCE
                        }
                        adDisplay = adDisplay ?: (pipeline.next as AdRequest).load(
                            activity,
                            request,
                            AdEventForwarder(
                                activity,
                                request,
                                callback,
                                Defaults.defaultDispatcher
                            )
                        )
                        adRef.element = adDisplay
                        // If the ad was dismissed during loading it is destroyed. Otherwise it is
                        // kept only if its token is still current: if run 5 is passed by run 6,
                        // splashToken is 6 when run 5's ad returns, so that ad is destroyed.
                        if (isDismissCalled.element) {
                            adDisplay.let(AdvancedAdManager::destroyAd)
                        } else if (AdvancedAdManager.splashToken == token) {
                            AdvancedAdManager.splashAd = adDisplay
                        } else {
                            adDisplay.let(AdvancedAdManager::destroyAd)
                        }
                    } catch (throwable: Throwable) {
                        Log.e("AdvancedAdManager", "Show reward ad failed", throwable)
                        // The dismissal flag stops the error path from running twice. If the
                        // callback already dismissed, the failure is only logged.
                        if (!isDismissCalled.element) {
                            isDismissCalled.element = true
                            AdvancedAdManager.clearSplashAd(
                                adRef,
                                token
                            )
                            PermissionUtils.postMessage("广告加载错误")
                            action.invoke()
                        }
                    }
                }
            }

            else -> {
                // Any other kind shows a toast; the previous one is cancelled first so
                // only one is on screen.
                val current = PermissionUtils.toast
                current?.cancel()
                    // target must be a BaseActivity and argument the message String, or the casts
                    // throw.
                    val created =
                        Toast.makeText(target as BaseActivity<*>, argument as String, Toast.LENGTH_LONG)
                PermissionUtils.toast = created
                created.show()
            }
        }
    }
}
