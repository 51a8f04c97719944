package app.wifi.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import com.braravik.wnwifi.splash.SplashActivity
import app.ads2.AdvancedAdManager
import app.ads.core.AdManager
import app.ads.util2.initAds
import app.permission.PermissionUtils
import ad.compliance.AdActionTask
import ads.mediation.DispatchRunnable
import java.io.Closeable
import java.io.IOException
import kotlin.jvm.internal.Ref
import splashflow.SplashCallback

/**
 * Deferred action holding two captured values; [kind] selects what it does.
 */
class DispatchAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Show an ad before unlocking more nearby WiFi
                val onUnlocked = ForegroundAction(0, second as Coxk1HomeFragment)
                val activity: Activity = first as FragmentActivity
                if (AdManager.isAdEnabled()) {
                    val task = AdActionTask(onUnlocked)
                    if (!AdvancedAdManager.isActivityAlive(activity)) {
                        PermissionUtils.postMessage("广告加载错误")
                        onUnlocked.invoke()
                    } else {
                        // The ad task must start on the UI thread.
                        activity.runOnUiThread(DispatchRunnable(13, activity, task))
                    }
                } else {
                    onUnlocked.invoke()
                }
                Unit
            }
            // Kind 1 (OkHttp closeQuietly under obfuscated names) is dropped.
            2 -> {
                initAds(first as SplashActivity, second as SplashCallback)
                Unit
            }
            // Kinds 3, 4 and the last kind (OkHttp Http2Connection internals under obfuscated names)
            // are dropped.
            else -> Unit
        }
    }
}
