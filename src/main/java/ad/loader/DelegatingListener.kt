/*
 * Provides one delegate object that acts as an OkHttp EventListener.Factory and also holds
 * ad-closing and splash-error routines, each of which casts the same target to a different type.
 * finishAd tears down a full-screen ad slot: it clears the slot's mediation manager and request
 * id, marks the slot loading, notifies the close and reports a result, and then destroys the
 * manager it captured. reportError forwards a splash failure with a code taken from the message.
 */
package ad.loader

import android.app.Activity
import ad.loader.FullScreenAdLoader as AdSlot
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.lorradex.kwh.or as MediationHost
import com.fenrizo.ads.gromore.GroMoreSdk
import com.fenrizo.ads.gromore.AdResult
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.functions.Function2
import okhttp3.Call
import okhttp3.EventListener

// One callback object for several interfaces; [kind] selects the behaviour and [target] is the delegate.
class DelegatingListener(val kind: Int, val target: Any?) :
    EventListener.Factory {

    /**
     * Every call gets the same delegate instance, so events from all calls go to one listener.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * Does nothing while the slot is already loading, so a repeated finish never reports twice.
     * The slot's listener hears the close once, whether the ad or the close overlay ended it.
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
        // The manager and request id are read before the fields are cleared, so the report and the
        // destroy below still use them.
        val mgr: MediationHost? = slot.mediationManager
        val rid = slot.requestId
        slot.mediationManager = null
        slot.requestId = null
        if (!slot.loading) {
            // This is set before the callback runs, so a finishAd reached again from notifyClosed
            // returns at the guard.
            slot.loading = true
            slot.resetPending()
            slot.callback.notifyClosed()
            val result = GroMoreSdk.buildRequestInfo(5, 7, rid)
            slot.reportResult(AdResult(result))
        }
        // The captured manager is destroyed only after the result is reported, and any failure
        // there is swallowed.
        if (mgr != null && mgr.mediationManager != null) {
            try { mgr.mediationManager.destroy() } catch (e: Throwable) { }
        }
    }

    fun reportError(errorMessage: String?) {
        val manager = target as SplashAdManager
        // A message of exactly "timeout" gives -1002; anything else, null included, gives -1001.
        val errCode = if ("timeout" == errorMessage) -1002 else -1001
        manager.closeSplash(manager.slotId, errCode, errorMessage)
    }
}
