/*
 * Runs one deferred action, chosen by the task id given at construction, against a single target
 * that is cast to the type that task expects. As a Runnable it runs on whatever thread or handler
 * it is posted to. Its jobs are unrelated: a splash close timeout, renderer teardown, feedback
 * completion, resetting shared dialog state, showing the keyboard or a toast, binding camera
 * previews and disposing subscriptions. A target of the wrong type for its id fails with
 * ClassCastException only when run. Any id not listed falls through to a carousel layout request.
 */
package ad.compliance

import ad.dialog.AdDialogState
import ad.loader.SplashSkipView
import ads.mediation.AdDisplayImpl as AdRenderer
import app.ads.util2.AppUtils
import app.fragment.FragmentHost
import app.permission.PermissionUtils
import app.ads.core.AdSwitchConfig
import app.shortcuts.prefs.AppContextHolder
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.braravik.wnwifi.App
import com.braravik.wnwifi.R
import com.braravik.wnwifi.coxk2.activity.Coxk2ProtractorCameraActivity
import com.braravik.wnwifi.coxk2.activity.Coxk2ProtractorCameraActivity2
import com.cyteno.lib_base.ad.activity.FeedbackActivity
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

class DispatchRunnable(
    @JvmField val taskId: Int,
    @JvmField val target: Any?
) : Runnable {

    override fun run() {
        when (taskId) {
            3 -> {
                val view = target as SplashSkipView
                Log.i("AdCompliance", "splash_close_timeout")
                // Only the first run that finds closeReported false reports the close; the pending
                // hide task is cancelled so it cannot act afterwards.
                if (!view.closeReported) {
                    view.closeReported = true
                    view.removeCallbacks(view.hideTask)
                    val closeListener = view.closeListener
                    if (closeListener != null) {
                        closeListener.reportError("timeout")
                    }
                }
            }
            4 -> (target as AdRenderer).destroy()
            6 -> {
                val activity = target as FeedbackActivity
                // Clears the submitting state before the success toast and finish, so the activity
                // is not left marked as busy while closing.
                activity.setSubmitting(false)
                Toast.makeText(activity, R.string.feedback_submit_success, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            7 -> {
                val config = target as AdSwitchConfig?
                AdDialogState.currentConfig = config
                if (config == null) {
                    AdDialogState.count = 0
                    AdDialogState.loading = false
                    AdDialogState.pending = null
                    val dialog = AdDialogState.dialog
                    if (dialog == null) {
                        AdDialogState.showing = false
                    } else if (dialog.isShowing) {
                        dialog.dismiss()
                    } else {
                        AdDialogState.dialog = null
                        AdDialogState.showing = false
                    }
                }
            }
            8 -> (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            13 -> (target as Disposable).dispose()
            14 -> {
                val view = target as View
                val manager = ContextCompat.getSystemService(
                    view.context,
                    InputMethodManager::class.java
                )
                // The !! throws if no input method service is returned; SHOW_IMPLICIT requests the
                // keyboard without forcing it.
                manager!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            16 -> {
                // Cancels the previous toast first, so a new message replaces the old one instead
                // of queueing behind it. The target must be the message String, and duration 1
                // equals Toast.LENGTH_LONG.
                val toast = PermissionUtils.toast
                toast?.cancel()
                val context: App? = AppContextHolder.globalContext
                if (context != null) {
                    PermissionUtils.toast = Toast.makeText(context, target as String, 1)
                    val toast2 = PermissionUtils.toast
                    toast2?.show()
                } else {
                    // Without a global context this task fails with the same exception an
                    // uninitialized lateinit access would raise.
                    throw UninitializedPropertyAccessException("lateinit property globalContext has not been initialized")
                }
            }
            21 -> {
                val activity = target as Coxk2ProtractorCameraActivity
                try {
                    // get() blocks until the provider future completes. The checks skip the work
                    // for a cancelled future or a finishing or destroyed activity, and a
                    // cancellation that slips past them is silently ignored.
                    if (!activity.cameraProviderFuture.isCancelled && !activity.isFinishing && !activity.isDestroyed) {
                        activity.cameraProvider = activity.cameraProviderFuture.get() as ProcessCameraProvider
                        activity.bindPreview(activity.cameraProvider!!)
                    }
                } catch (ignored: CancellationException) {
                    // Future cancelled; nothing to bind
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            22 -> {
                val activity = target as Coxk2ProtractorCameraActivity2
                try {
                    // Blocks on the provider future and binds the result directly. Execution and
                    // interruption failures are only printed, so no preview is bound.
                    activity.bindPreview(activity.cameraProviderFuture.get() as androidx.camera.lifecycle.ProcessCameraProvider)
                } catch (e: java.util.concurrent.ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            else -> (target as CarouselLayoutManager).requestLayout()
        }
    }
}
