package app.wifi.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import com.braravik.wnwifi.splash.SplashActivity
import app.ads2.AdvancedAdManager
import app.ads.core.AdManager
import app.ads.util2.AdUtils
import ad.compliance.AdActionTask
import ads.mediation.DispatchRunnable
import appdata.AppData
import java.io.Closeable
import java.io.IOException
import kotlin.jvm.internal.Ref
import splashflow.SplashCallback
import zdTMhd.zAsGom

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
                        AdUtils.showToast("广告加载错误")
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
            1 -> {
                EeHTajxh.DLucnL_2.PTmzzfaQS((first as Ref.ObjectRef<*>).element as Closeable)
                // The second resource may be null. The first one is always passed on.
                val resource = (second as Ref.ObjectRef<*>).element as Mnhiynae.zVgZmged?
                if (resource != null) {
                    EeHTajxh.DLucnL_2.PTmzzfaQS(resource)
                }
                Unit
            }
            2 -> {
                AppData.pendingSplashAd = null
                AppData.showSplashAd(first as SplashActivity, second as SplashCallback)
                Unit
            }
            3 -> {
                val connection = first as zdTMhd.kvFBpwqd_2
                val stream = second as zdTMhd.PUFgwH
                try {
                    connection.usVkSpP.kkupeK(stream)
                } catch (e: IOException) {
                    // The listener failure is logged, then the stream is failed. An IOException
                    // from failing the stream is ignored.
                    oskVqVOef.sFxInA.fjWJDmy.ixaYkR("Http2Connection.Listener failure for " + connection.Eiwcsw, 4, e)
                    try {
                        stream.kkupeK(zdTMhd.PTmzzfaQS_2.PROTOCOL_ERROR, e)
                    } catch (_: IOException) {
                    }
                }
                Unit
            }
            4 -> {
                val reader = first as zdTMhd.JUTXmn_2
                val settings = second as zAsGom
                val merged = Ref.ObjectRef<zAsGom>()
                val connection = reader.sFxInA
                val delta: Long
                val streamsToNotify: Array<zdTMhd.PUFgwH>?
                synchronized(connection.kTAHas_2) {
                    synchronized(connection) {
                        val previous = connection.QVUzluIak_2
                        val combined = zAsGom()
                        combined.PTmzzfaQS(previous)
                        combined.PTmzzfaQS(settings)
                        merged.element = combined
                        // This is the change in fjWJDmy from old to merged settings. For example,
                        // 100 then 250 gives a delta of 150.
                        delta = combined.fjWJDmy().toLong() - previous.fjWJDmy()
                        // Streams are snapshotted only when the value changed and streams exist.
                        streamsToNotify = if (delta != 0L && !connection.sFxInA.isEmpty()) {
                            connection.sFxInA.values.toTypedArray()
                        } else {
                            null
                        }
                        // Stored, and the kind 5 task queued, while still holding the connection
                        // lock.
                        connection.QVUzluIak_2 = merged.element
                        joHAGJfSi.kkupeK.kkupeK(
                            connection.SEBMZpnd,
                            connection.Eiwcsw + " onSettings",
                            0L,
                            DispatchAction(5, connection, merged),
                            6
                        )
                    }
                    try {
                        // Written while still holding kTAHas_2. On IOException the connection
                        // fails with PROTOCOL_ERROR.
                        connection.kTAHas_2.fjWJDmy(merged.element)
                    } catch (e: IOException) {
                        val errorCode = zdTMhd.PTmzzfaQS_2.PROTOCOL_ERROR
                        connection.fjWJDmy(errorCode, errorCode, e)
                    }
                }
                // Streams are adjusted after both connection locks are released, each under its
                // own lock. Waiters are woken only when delta is positive.
                if (streamsToNotify != null) {
                    for (stream in streamsToNotify) {
                        synchronized(stream) {
                            stream.sFxInA += delta
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                val connection = first as zdTMhd.kvFBpwqd_2
                // Passes the merged settings captured by kind 4.
                connection.usVkSpP.fjWJDmy(connection, (second as Ref.ObjectRef<*>).element as zAsGom)
                Unit
            }
        }
    }
}
