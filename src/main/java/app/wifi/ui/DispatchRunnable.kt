/*
 * Runs one of several jobs picked by workId, casting target to the type that job needs. For id 0
 * it refreshes a home fragment and reposts itself every 15 seconds while all refresh conditions
 * hold, and stops the loop otherwise. For id 17 it resets a logger's flush flag under its lock,
 * then flushes and reschedules if logging is on and logs are pending. For id 18 it takes and
 * clears a scheduler's pending config under its lock and applies a summary of it outside the lock.
 * Any other id does nothing.
 */
package app.wifi.ui

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.baidu.oauth.sdkbqt.view.WebViewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.gyf.immersionbar.OSUtils
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import com.kwad.sdk.api.KsInterstitialAd
import com.fenrizo.ads.gromore.AdSwitchScheduler
import com.fenrizo.ads.gromore.DeferredLogger
import com.fenrizo.ads.gromore.LogSink
import java.util.logging.Level
import java.util.logging.Logger

/**
 * 分发多个runnable
 */
class DispatchRunnable : Runnable {
    /**
     * 需要分发的工作id
     */
    @JvmField
    val workId: Int
    /**
     * Must be of the type that workId's branch casts to; another type throws ClassCastException
     * when run.
     */
    @JvmField
    var target: Any? = null

    constructor(workId: Int, target: Any?) {
        this.workId = workId
        this.target = target
    }

    /**
     * 分发工作
     */
    override fun run() {

        if (workId == 0) {
            val coxk1HomeFragment: Coxk1HomeFragment = target as Coxk1HomeFragment
            // A single false check ends the loop, for example when the page is hidden.
            if (coxk1HomeFragment.autoRefreshEnabled && coxk1HomeFragment.pageVisible && coxk1HomeFragment.viewCreated && coxk1HomeFragment.isAttachedToHost() && coxk1HomeFragment.canRefresh()) {
                coxk1HomeFragment.refreshData()
                // Posting this same instance keeps the loop going with one runnable and no new
                // allocation.
                coxk1HomeFragment.refreshHandler.postDelayed(
                    this,
                    15000L
                )
            } else {
                coxk1HomeFragment.stopAutoRefresh()
            }

            return
        }

        // WorkIds 1 to 16 are dropped: Pangle/Kuaishou/Baidu/XPopup/ImmersionBar internals under
        // obfuscated names, or targets no file holds, and nothing posts them.

        if (workId == 17) {
            val logger = target as DeferredLogger
            var shouldRun: Boolean
            try {
                // The flag reset and the read of both conditions share one lock, so they form a
                // consistent snapshot.
                synchronized(
                    logger.lock
                ) {
                    logger.flushScheduled = false
                    shouldRun = logger.enabled && logger.hasPendingLogs
                }

                if (shouldRun) {
                    logger.flush("periodic")
                    logger.scheduleFlush()
                }
            } catch (ignored: Throwable) {
            }
            return
        }

        if (workId == 18) {
            val scheduler = target as AdSwitchScheduler
            var summary: String
            try {
                synchronized(
                    scheduler.lock
                ) {
                    val data = scheduler.pendingConfig
                    // Taking and clearing in one step means a later run sees null unless new
                    // config arrives.
                    scheduler.pendingConfig = null
                    summary = LogSink.sanitizeReason(data)
                }
            } catch (ignored: Throwable) {
                // Even on failure, "unknown" is still applied below.
                summary = "unknown"
            }

            scheduler.applySummary(summary)
            return
        }

        // WorkIds 19 to 24 and the last branch are dropped: OkHttp TaskRunner, Pangle, Material,
        // XPopup and vivo-SDK internals, or targets no file holds, and nothing posts them.
    }

}
