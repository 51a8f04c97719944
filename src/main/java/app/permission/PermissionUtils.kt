package app.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ad.compliance.DispatchRunnable
import permission.PermissionKind

object PermissionUtils {
    /** The toast on screen, cancelled before the next one is shown. */
    @JvmField
    var toast: Toast? = null

    @JvmStatic
    fun isGranted(kind: PermissionKind, context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, kind.permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for the kinds not yet granted and reports (granted, still denied). With verifyGranted
     * every kind is checked again after the answer; otherwise an empty denied list counts as
     * granted. Without a FragmentActivity nothing can be asked, so the missing kinds count as
     * denied.
     */
    @JvmStatic
    fun requestPermissions(
        context: Context,
        kinds: List<PermissionKind>,
        verifyGranted: Boolean,
        callback: (Boolean, List<PermissionKind>) -> Unit
    ) {
        val missing = kinds.filterNot { isGranted(it, context) }
        val activity = context as? FragmentActivity
        if (missing.isEmpty() || activity == null) {
            callback(missing.isEmpty(), missing)
            return
        }
        val request = PermissionRequest()
        request.kinds = kinds
        request.verifyGranted = verifyGranted
        request.callback = callback
        activity.supportFragmentManager.beginTransaction().add(request, "permission_request").commitAllowingStateLoss()
    }

    /** Shows the message as a long toast on the main thread. */
    @JvmStatic
    fun postMessage(message: String) {
        Handler(Looper.getMainLooper()).post(DispatchRunnable(16, message))
    }

    /**
     * The failure value of a decompiled runCatching or resumeWith: what kotlin's createFailure
     * gives, so Result.exceptionOrNull and Continuation.resumeWith see the throwable.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @JvmStatic
    fun failureOf(exception: Throwable): Any = kotlin.createFailure(exception)

    /** The ad runnable's name for [failureOf]. */
    @JvmStatic
    fun wrapFailure(exception: Throwable): Any = failureOf(exception)

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /** The bridge requests' name for app.ads.util.AdUtils.firstNonEmpty. */
    @JvmStatic
    fun firstNonEmpty(first: String?, second: String?): String? = app.ads.util.AdUtils.firstNonEmpty(first, second)

    @JvmStatic
    fun logThrowable(e: Throwable) {
        Log.w("PermissionUtils", e)
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logDebug(tag: String, vararg args: Any?) {
        Log.d(tag, args.joinToString(" "))
    }

    /** Rethrows errors no caller should swallow (VM errors, ThreadDeath, linkage errors). */
    @JvmStatic
    fun rethrowIfFatal(e: Throwable) {
        if (e is VirtualMachineError || e is ThreadDeath || e is LinkageError) throw e
    }

    /** Headless fragment that asks the system and hands the answer to the callback once. */
    class PermissionRequest : Fragment() {
        var kinds: List<PermissionKind> = emptyList()
        var verifyGranted = false
        var callback: ((Boolean, List<PermissionKind>) -> Unit)? = null

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val context = context
            val denied = kinds.filter { result[it.permission] != true && (context == null || !isGranted(it, context)) }
            val granted = if (verifyGranted && context != null) kinds.all { isGranted(it, context) } else denied.isEmpty()
            val callback = callback
            this.callback = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            callback?.invoke(granted, denied)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Recreated after a process death, the callback is gone, so the request is dropped.
            if (callback == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            launcher.launch(kinds.map { it.permission }.toTypedArray())
        }
    }
}
