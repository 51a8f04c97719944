package ad.loader

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.video.internal.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.advert.sdk.MediationHost
import com.fenrizo.ads.gromore.AdResult
import com.fenrizo.ads.gromore.AdResultFactory
import concurrent.FutureSource
import dropdown.TextViewHolder
import instantiation.ErrorReporter
import instantiation.InstanceAllocator
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.functions.Function2
import logging.AdLogger
import menu.MenuItemListener
import okhttp3.Call
import okhttp3.EventListener
import reflection.ReflectionUtil
import textfield.EditTextHelper

// One callback object for several interfaces; [kind] selects the behaviour and [target] is the delegate.
class DelegatingListener(val kind: Int, val target: Any?) :
    EventListener.Factory,
    CallbackToFutureAdapter.Resolver<Any?>,
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    CancellationSignal.OnCancelListener,
    MenuItemListener,
    ErrorReporter,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener {

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return NavigationUI.kkupeK(target as NavController, item)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Each kind expects a matching target type, or the cast throws ClassCastException; any
        // kind outside 3 to 7 is treated as AudioSource.
        return when (kind) {
            3 -> WaitForRepeatingRequestStart.PTmzzfaQS(target as WaitForRepeatingRequestStart, completer)
            4 -> CameraRepository.PTmzzfaQS(target as CameraRepository, completer)
            5 -> DeferrableSurface.fjWJDmy(target as DeferrableSurface, completer)
            6 -> LiveDataObservable.fjWJDmy(target as LiveDataObservable, completer)
            7 -> Futures.fjWJDmy(target as FutureSource, completer)
            else -> AudioSource.PTmzzfaQS(target as AudioSource, completer)
        }
    }

    override fun create(call: Call): EventListener {
        // Every call gets the same listener instance, not a fresh one.
        return target as EventListener
    }

    override fun createInstance(): Any? {
        val t = target
        when (kind) {
            13 -> {
                val ctor = t as Constructor<*>
                try {
                    return ctor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" +
                        ReflectionUtil.describeConstructor(ctor) + "' with no args", e)
                } catch (e2: InvocationTargetException) {
                    // Reports the constructor's own exception rather than the reflective wrapper.
                    throw RuntimeException("Failed to invoke constructor '" +
                        ReflectionUtil.describeConstructor(ctor) + "' with no args",
                        e2.cause)
                } catch (e3: IllegalAccessException) {
                    val adLogger: AdLogger = ReflectionUtil.logger
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.1). " +
                        "Certain ReflectionAccessFilter features require Java >= 9 to work correctly." +
                        " If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e3)
                }
            }
            else -> {
                // Any kind other than 13 expects a Class here; every allocation failure is
                // rethrown with a hint message.
                val cls = t as Class<*>
                try {
                    return InstanceAllocator.INSTANCE.allocate(cls)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
        }
    }

    /**
     * Does nothing while the slot is already loading, so a repeated finish never reports twice.
     */
    fun finishAd(activity: Activity?) {
        val slot = target as AdSlot
        if (slot.loading) return
        slot.releaseOverlay()
        if (activity != null && !activity.isFinishing) {
            try {
                activity.finish()
            } catch (e: Throwable) { }
        }
        // Captured before the fields are cleared so the result below still carries the request id
        // and the manager can still be destroyed.
        val mgr: MediationHost? = slot.mediationManager
        val rid = slot.requestId
        slot.mediationManager = null
        slot.requestId = null
        // Checked again after the overlay release and finish calls; setting the flag first means
        // the result is reported at most once.
        if (!slot.loading) {
            slot.loading = true
            slot.detach()
            slot.session.end()
            val result = AdResultFactory.create(5, 7, rid)
            slot.reportResult(AdResult(result))
        }
        // Destroyed after the result is reported; any failure there is swallowed, as with
        // activity.finish().
        if (mgr != null && mgr.mediationManager != null) {
            try { mgr.mediationManager.destroy() } catch (e: Throwable) { }
        }
    }

    override fun onCancel() {
        SpecialEffectsController.Operation.fjWJDmy(target as SpecialEffectsController.Operation)
    }

    override fun onCommitContent(
        contentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        return InputConnectionCompat.fjWJDmy(target as View, contentInfo, flags, opts)
    }

    override fun onFragmentResult(key: String, result: Bundle) {
        FragmentKt.fjWJDmy(target as Function2<*, *, *>, key, result)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val holder = target as TextViewHolder
        val view = holder.autoCompleteTextView
        // Only a present, non-editable text view changes the icon; with exploration on the icon
        // gets 2 (IMPORTANT_FOR_ACCESSIBILITY_NO), otherwise 1 (YES).
        if (view != null && (EditTextHelper.isEditable(view)).not()) {
            val mode = if (enabled) 2 else 1
            ViewCompat.setImportantForAccessibility(holder.iconView, mode)
        }
    }

    fun reportError(errorMessage: String?) {
        val manager = target as SplashAdManager
        // Only the exact, case-sensitive string "timeout" maps to -1002; null or any other message
        // gives -1001.
        val errCode = if ("timeout" == errorMessage) -1002 else -1001
        manager.closeSplash(manager.slotId, errCode, errorMessage)
    }
}
