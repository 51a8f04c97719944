/*
 * Ad listener that turns AdUtils load, result, destroy and price events into completion calls on
 * the activity's UI thread. The mode fixed at construction picks the target: 0 goes to
 * FullScreenAdManager.completeFullScreenLoad, and any other value goes to
 * AdvancedAdManager.completeLoad. The Ref holders for the guards, the ad and the timeout task are
 * passed on as the same objects to every call and runnable, so changes made there are visible to
 * this listener's later events.
 */
package app.ads2

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.ads.core.AdResult
import app.ads.util.AdUtils
import app.wifi.ui.ForegroundAction
import app.wifi.ui.MultiActionLambda
import app.ads.core.AdDisplay
import kotlin.jvm.internal.Ref

/**
 * With mode 0, the two callbacks must be a ForegroundAction and a MultiActionLambda, or each
 * handler's casts throw ClassCastException; loadedGuard and shownGuard reach only
 * UiActionRunnable, through onPriceUpdate.
 */
class MainThreadAction(
    val mode: Int,
    val currentTimeMillis: Long,
    val activity: Activity,
    val frameLayout: FrameLayout,
    val showAdsCallback: Function0<*>,
    val onAdFailedToLoad: Function1<AdResult, *>,
    val timeoutGuard: Ref.BooleanRef,
    val loadedGuard: Ref.BooleanRef,
    val shownGuard: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<AdDisplay?>,
    val timeoutRef: Ref.ObjectRef<TimeoutTask?>
): AdUtils(){
    /**
     * Completes the load with a null result; the two branches differ only in the manager called
     * and in the 0 or 1 flag given to LoadCompletionRunnable.
     */
    override fun onAdLoad() {
        when (mode) {
            0 -> {
                val adFailedAction = onAdFailedToLoad as MultiActionLambda
                val showAdsAction = showAdsCallback as ForegroundAction
                // On the main thread the completion runs at once inside this callback; from any
                // other thread it is wrapped in a LoadCompletionRunnable, whose first argument is
                // the result and last is the mode flag, and posted through runOnUiThread.
                if (Looper.myLooper() == Looper.getMainLooper())
                    FullScreenAdManager.completeFullScreenLoad(timeoutGuard, timeoutRef, adRef, currentTimeMillis, frameLayout, adFailedAction, showAdsAction, null)
                else
                    activity.runOnUiThread(LoadCompletionRunnable(null, timeoutGuard, timeoutRef, adRef, currentTimeMillis, frameLayout, adFailedAction, showAdsAction, 0))
            }
            else -> {
                if (Looper.myLooper() == Looper.getMainLooper())
                    AdvancedAdManager.completeLoad(timeoutGuard, timeoutRef, adRef, currentTimeMillis, frameLayout, onAdFailedToLoad, showAdsCallback, null)
                else
                    activity.runOnUiThread(LoadCompletionRunnable(null, timeoutGuard, timeoutRef, adRef, currentTimeMillis, frameLayout, onAdFailedToLoad, showAdsCallback, 1))
            }
        }

    }

    /**
     * Both price values are ignored; every call posts a new UiActionRunnable carrying this
     * listener's mode and all its constructor values in constructor order, even on the main
     * thread, where runOnUiThread runs it immediately.
     */
    override fun onPriceUpdate(loadedAdValue: Float, totalAdImpressionValue: Float) {
        when(mode) {
            0 -> {
                val adFailedAction = onAdFailedToLoad as MultiActionLambda
                val showAdsAction = showAdsCallback as ForegroundAction
                activity.runOnUiThread(
                    UiActionRunnable(
                        0,
                        currentTimeMillis,
                        activity,
                        frameLayout,
                        showAdsAction,
                        adFailedAction,
                        timeoutGuard,
                        loadedGuard,
                        shownGuard,
                        adRef,
                        timeoutRef
                    )
                )
            }
            else -> activity.runOnUiThread(
                UiActionRunnable(
                    1,
                    currentTimeMillis,
                    activity,
                    frameLayout,
                    showAdsCallback,
                    onAdFailedToLoad,
                    timeoutGuard,
                    loadedGuard,
                    shownGuard,
                    adRef,
                    timeoutRef
                )
            )
        }
    }

    /**
     * Same routing as onAdLoad, except the received AdResult replaces null on both the direct and
     * the posted path.
     */
    override fun onAdResult(result: AdResult) {
        when (mode) {
            0 -> {
                val adFailedAction = onAdFailedToLoad as MultiActionLambda
                val showAdsAction = showAdsCallback as ForegroundAction
                if (Looper.myLooper() == Looper.getMainLooper())
                    FullScreenAdManager.completeFullScreenLoad(timeoutGuard, timeoutRef, adRef, currentTimeMillis, frameLayout, adFailedAction, showAdsAction, result)
                else
                    activity.runOnUiThread(
                        LoadCompletionRunnable(result, timeoutGuard, timeoutRef, adRef, currentTimeMillis, frameLayout, adFailedAction, showAdsAction, 0))
            }
            else -> {
                if (Looper.myLooper() == Looper.getMainLooper())
                    AdvancedAdManager.completeLoad(timeoutGuard, timeoutRef, adRef, currentTimeMillis, frameLayout, onAdFailedToLoad, showAdsCallback, result)
                else
                    activity.runOnUiThread(LoadCompletionRunnable(result, timeoutGuard, timeoutRef, adRef, currentTimeMillis, frameLayout, onAdFailedToLoad, showAdsCallback, 1))
            }
        }

    }

    /**
     * Handled exactly like onAdLoad, so the completion code receives identical arguments for
     * destroy and load and cannot tell them apart.
     */
    override fun onAdDestroy() {
        when (mode) {
            0 -> {
                val adFailedAction = onAdFailedToLoad as MultiActionLambda
                val showAdsAction = showAdsCallback as ForegroundAction
                if (Looper.myLooper() == Looper.getMainLooper())
                    FullScreenAdManager.completeFullScreenLoad(timeoutGuard, timeoutRef, adRef, currentTimeMillis, frameLayout, adFailedAction, showAdsAction, null)
                else
                    activity.runOnUiThread(
                        LoadCompletionRunnable(null, timeoutGuard, timeoutRef, adRef, currentTimeMillis, frameLayout, adFailedAction, showAdsAction, 0))
            }
            else -> {
                if (Looper.myLooper() == Looper.getMainLooper())
                    AdvancedAdManager.completeLoad(timeoutGuard, timeoutRef, adRef, currentTimeMillis, frameLayout, onAdFailedToLoad, showAdsCallback, null)
                else
                    activity.runOnUiThread(LoadCompletionRunnable(null, timeoutGuard, timeoutRef, adRef, currentTimeMillis, frameLayout, onAdFailedToLoad, showAdsCallback, 1))
            }
        }
    }
}
