/*
 * Runs one deferred ad action chosen by kind, casting the three untyped arguments differently in
 * each branch. Kinds 0 and 1 share an AtomicBoolean in thirdArg as a one-shot guard: kind 0
 * reports a timeout error unless the ad is already ready, and kind 1 shows a reward ad once. Kind
 * 2 asks a request holder to clear its cache for a placement. Any other kind loads a full screen
 * ad through shared AdvancedAdManager state. A token lets only the latest request keep its ad as
 * pendingAd, and the optional no-ad callback runs when the checks fail or loading throws.
 */
package ads.mediation

import ad.bridge.BridgeRequest
import ad.loader.AdRequestHolder
import ad.loader.DispatchingHelper
import app.ads.AdEventForwarder
import app.ads.AdLogger
import app.ads.NoOpAd
import app.ads.core.AdDisplay
import app.ads.core.AdManager
import app.ads.core.AdType
import app.ads2.AdShowTask
import app.ads2.AdvancedAdManager
import android.app.Activity
import android.util.Log
import android.view.Surface
import androidx.camera.core.ImageProcessor
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.ShaderProvider
import androidx.camera.video.VideoCapture
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.fenrizo.ads.gromore.GroMoreSdk
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import ads.mediation.AdDisplayImpl as RewardAd

/** Deferred task whose work is selected by [kind]. */
class TaskRunnable(
    val kind: Int,
    val firstArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
) : Runnable {

    /**
     * Takes the flag first but stores it as thirdArg, so callers of kinds 0 and 1 can pass the
     * shared AtomicBoolean in this argument order.
     */
    constructor(flag: AtomicBoolean, firstArg: Any?, fourthArg: Any?, kind: Int) :
        this(kind, firstArg, flag, fourthArg)

    override fun run() {
        when (kind) {
            0 -> {
                val ad = firstArg as RewardAd
                val shown = thirdArg as AtomicBoolean
                if (ad.isReady()) {
                    // Setting the flag here means a later task sharing it does nothing, and no
                    // error is reported.
                    shown.compareAndSet(false, true)
                    return
                }
                // The compare-and-set reports the error at most once, even if another task sharing
                // the flag runs too.
                if (shown.compareAndSet(false, true)) {
                    AdLogger.warn("splash ready timeout before SDK ready.")
                    (fourthArg as DualModeCallback).notifyError(-9003, "GroMore SDK ready timeout.")
                }
            }

            1 -> {
                val shown = thirdArg as AtomicBoolean
                // Only the first task sharing this flag shows the ad, and the ad is destroyed when
                // show returns false.
                if (shown.compareAndSet(false, true)) {
                    AdLogger.debug("AdProvider", "reward auto show requested.")
                    val ad = firstArg as RewardAd
                    if (!ad.show(fourthArg as android.app.Activity)) {
                        AdLogger.warn("reward auto show failed; destroying handle.")
                        ad.destroy()
                    }
                }
            }

            2 -> {
                val holder = firstArg as AdRequestHolder
                val appContext = thirdArg as android.content.Context
                val placementId = fourthArg as String
                holder.postClearCache(appContext, placementId)
            }

            else -> {
                // In this branch the activity is in thirdArg, the ad id in firstArg and the
                // optional no-ad callback in fourthArg.
                val activity = thirdArg as Activity
                
                val activityAlive = AdvancedAdManager.isActivityAlive(activity)
                val onNoAd = fourthArg as (() -> Unit)?
                
                if (activityAlive && AdManager.initialized && GroMoreSdk.isConsentReady() && AdManager.isAdSdkReady()) {
                    val adId = firstArg as String
                    if (AdvancedAdManager.isTokenValid(adId)) {
                        // Each request gets a fresh token, and lastToken marks it as the latest.
                        // An older request that finishes later sees a mismatch and destroys its
                        // own ad.
                        val token = ++AdvancedAdManager.bannerToken
                        AdvancedAdManager.lastToken = token
                        AdvancedAdManager.pendingAd?.let { previous ->
                            AdvancedAdManager.destroyAd(previous)
                        }
                        AdvancedAdManager.pendingAd = null
                        
                        // These refs are shared with AdShowTask, so the callback and this method
                        // can see each other's ad and cleanup state.
                        val resolvedAd = Ref.ObjectRef<AdDisplay?>()
                        val cleaned = Ref.BooleanRef()
                        val bridgeCallback = AdShowTask(cleaned, resolvedAd, token, onNoAd)

                        try {
                            val constants = AdManager.constants
                            val payload = AdRequestHolder(AdType(3, 1, null)).also { holder: AdRequestHolder ->
                                holder.source = adId
                            }
                            val callbackRequest = BridgeRequest(payload)
                            val dispatchingHelper = constants.payload as DispatchingHelper

                            var shownAd: AdDisplay? = null
                            val immediateResult = dispatchingHelper.load(callbackRequest)
                            // A non-null immediate result whose code is not -9100 goes straight to
                            // the callback, and NoOpAd.instance becomes the shown ad, so loadAd is
                            // skipped. A null result, or code -9100, falls through to loadAd.
                            if (immediateResult != null && immediateResult.code != -9100) {
                                bridgeCallback.onAdResult(immediateResult)
                                shownAd = NoOpAd.instance
                            }
                            
                            if (shownAd == null) {
                                shownAd = (constants.context as BridgeRequest).loadAd(activity, callbackRequest, AdEventForwarder(activity, callbackRequest, bridgeCallback, AdLogger.defaultDispatcher))
                            }
                            resolvedAd.element = shownAd

                            // The ad is kept as pendingAd only if the callback has not cleaned up
                            // and no newer request has replaced the token. Otherwise it is
                            // destroyed.
                            if (cleaned.element) {
                                AdvancedAdManager.destroyAd(shownAd)
                            } else if (AdvancedAdManager.lastToken != token) {
                                AdvancedAdManager.destroyAd(shownAd)
                            } else {
                                AdvancedAdManager.pendingAd = shownAd
                            }
                        } catch (t: Throwable) {
                            Log.e("AdvancedAdManager", "Show full screen ad failed", t)
                            // Setting cleaned tells the callback that cleanup has already
                            // happened.
                            if (cleaned.element) return
                            cleaned.element = true
                            
                            resolvedAd.element?.let { AdvancedAdManager.destroyAd(it) }
                            
                            // Only the request that still holds the latest token resets the shared
                            // state and reports no ad.
                            if (AdvancedAdManager.lastToken != token) return
                            AdvancedAdManager.pendingAd = null
                            AdvancedAdManager.lastToken = 0
                            onNoAd?.invoke()
                        }
                        return
                    }
                }
                // Reached when the activity is not alive, a readiness check fails or the ad id's
                // token is not valid.
                onNoAd?.invoke()
            }
        }
    }
}
