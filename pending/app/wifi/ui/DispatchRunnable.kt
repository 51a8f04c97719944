package app.wifi.ui

import adcore.BiddingAd
import adcore.TargetHolder
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.ads.activity.NetworkChangeReceiver
import app.ads.adapter.KsBannerAdLoader
import app.ads.adapter.KsDrawAdLoader
import app.ads.adapter.KsFeedAdLoader
import app.ads.adapter.KsFullVideoLoader
import app.ads.adapter.KsInterstitialAdLoader
import app.ads.adapter.KsNativeAdLoader
import app.ads.adapter.KsRewardVideoAdLoader
import app.ads.adapter.KsSplashAdLoader
import com.baidu.oauth.sdkbqt.view.WebViewActivity
import com.lorradex.a.Downloader
import com.lorradex.bn.BaseLandingPageActivity
import com.lorradex.cc.qu
import com.lorradex.cc.s
import com.lorradex.es.BizWebView
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.gyf.immersionbar.OSUtils
import com.gyf.immersionbar.fjWJDmy_2
import com.gyf.immersionbar.gHcybagc_2
import com.gyf.immersionbar.ixaYkR_2
import com.gyf.immersionbar.kkupeK
import com.gyf.immersionbar.pfKtNK_2
import com.gyf.immersionbar.usVkSpP_2
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.lxj.xpopup.widget.LoadingView
import com.lxj.xpopup.widget.PopupDrawerLayout
import com.lxj.xpopup.widget.SmartDragLayout
import com.fenrizo.ads.gromore.AdSwitchScheduler
import com.fenrizo.ads.gromore.DeferredLogger
import com.fenrizo.ads.gromore.IdentifierDatabase
import download.PendingDownload
import drawer.DrawerSide
import logging.LogUtil
import popupview.PopupView
import refresh.RefreshScheduler
import sheet.SettlingTracker
import tasklog.TaskLogger
import taskrunner.Task
import taskrunner.TaskQueue
import taskrunner.TaskRunner
import vivoid.IdStatistics
import webpage.ErrorPageController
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
    @JvmField
    var applyDispatch: Any? = null

    /**
     * workId picks the branch in run(), and target must have the type that branch casts to.
     * Otherwise run() throws ClassCastException.
     */
    constructor(workId: Int, target: Any?) {
        this.workId = workId
        applyDispatch = target
    }

    /**
     * Sets workId 16. applyDispatch starts null, so it is left null only when activity is null.
     */
    constructor(activity: Activity?) {
        workId = 0x0010

        if (activity != null && applyDispatch == null) {
            applyDispatch = pfKtNK_2(activity)
        }
    }

    /**
     * 清空任务队列, 在当前线程中依次执行
     */
    private fun drainQueue() {
        val executor = applyDispatch as TaskRunner
        // The run counter is bumped in the same locked block that takes the first task. If that
        // block returns null, the method exits before the thread is renamed.
        var task: Task = synchronized(executor) {
            executor.runCallCount++
            executor.nextTask()
        } ?: return

        val currentThread = Thread.currentThread()
        // Each task renames the current thread, so the old name is kept and restored in finally on
        // every exit path.
        val oldThreadName: String = currentThread.name
        try {
            while (true) {
                currentThread.name = task.name
                val logger: Logger = executor.logger
                val queue: TaskQueue = task.queue!!
                // Timing and log lines only happen when FINE is loggable. Otherwise startNs stays
                // -1 and is never read.
                val accounting: Boolean = logger.isLoggable(Level.FINE)
                var startNs: Long = -1L
                if (accounting) {
                    val backend = queue.runner.backend
                    startNs = java.lang.System.nanoTime()
                    TaskLogger.log(
                        logger,
                        task,
                        queue,
                        "starting"
                    )
                }

                val delayNanos: Long
                try {
                    delayNanos = task.runOnce()
                } catch (e: Throwable) {
                    if (accounting) {
                        TaskLogger.log(
                            logger,
                            task,
                            queue,
                            "failed a run in " + TaskLogger.formatDuration(
                                java.lang.System.nanoTime() - startNs
                            )
                        )
                    }
                    // The failure is logged here and then rethrown, so the outer catch still
                    // reports it to the runner.
                    throw e
                }
                if (accounting) {
                    TaskLogger.log(
                        logger,
                        task,
                        queue,
                        "finished run in " + TaskLogger.formatDuration(
                            java.lang.System.nanoTime() - startNs
                        )
                    )
                }

                // afterRun and nextTask share one block on the executor lock, so rescheduling the
                // finished task and choosing the next one happen together for every caller that
                // also locks the executor.
                val nextTask: Task? = synchronized(executor) {
                    TaskRunner.afterRun(executor, task, delayNanos, true)
                    executor.nextTask()
                }
                if (nextTask == null) {
                    return
                }
                task = nextTask
            }
        } catch (e: Throwable) {
            // task still names the task that threw, because it is only replaced after afterRun
            // succeeds. It is reported with delay -1 and false, then the throwable is rethrown.
            synchronized(executor) {
                TaskRunner.afterRun(executor, task, -1L, false)
            }
            throw e
        } finally {
            currentThread.name = oldThreadName
        }
    }

    /**
     * 分发工作
     */
    override fun run() {

        // This repeats every 15000 ms while all five conditions hold. The first failing condition
        // stops the loop, and this runnable is not posted again.
        if (workId == 0) {
            val coxk1HomeFragment: Coxk1HomeFragment = applyDispatch as Coxk1HomeFragment
            if (coxk1HomeFragment.autoRefreshEnabled && coxk1HomeFragment.pageVisible && coxk1HomeFragment.viewCreated && coxk1HomeFragment.isAttachedToHost() && coxk1HomeFragment.canRefresh()) {
                coxk1HomeFragment.refreshData()
                coxk1HomeFragment.refreshHandler.postDelayed(
                    this,
                    15000L
                )
            } else {
                coxk1HomeFragment.stopAutoRefresh()
            }

            return
        }

        if (workId == 1) {
            val holder: PendingDownload = applyDispatch as PendingDownload
            Downloader.getInstance(holder.context).resume(holder.downloadInfo.getId())
            return
        }

        if (workId == 2) {
            val checkRefreshRunnable: RefreshScheduler = applyDispatch as RefreshScheduler
            try {
                val showStartCtx: Context?
                synchronized(
                    checkRefreshRunnable.lock
                ) { showStartCtx = checkRefreshRunnable.context }

                // The context is read under the lock but checked outside it. A null decision or a
                // disallowed one stops the checks altogether.
                val netDecision =
                    checkRefreshRunnable.checkNetwork(showStartCtx, null)
                if (netDecision != null && netDecision.allowed) { // 检查显示间隔
                    val intervalOk: Boolean
                    synchronized(
                        checkRefreshRunnable.lock
                    ) {
                        // Refresh only after a show has happened and at least 600000 ms have
                        // passed. For example, lastShowTime 1000000 and now 1500000 gives 500000,
                        // so the next check is scheduled instead.
                        intervalOk = (checkRefreshRunnable.hasShown
                                && checkRefreshRunnable.lastShowTime > 0L
                                && java.lang.System.currentTimeMillis() - checkRefreshRunnable.lastShowTime >= 600000L)
                    }

                    if (intervalOk) {
                        checkRefreshRunnable.refresh(1)
                    } else {
                        checkRefreshRunnable.scheduleNextCheck(java.lang.System.currentTimeMillis())
                    }
                } else {
                    checkRefreshRunnable.stopChecking()
                }
            } catch (ignored: Throwable) {
            }
            return
        }

        if (workId == 3) {
            val dragView: KsDrawAdLoader = applyDispatch as KsDrawAdLoader
            if (dragView.drawAd != null) {
                // Rendering is skipped when the context can no longer be obtained.
                val ctx: Context? = dragView.contextRef.get() as Context?
                if (ctx != null) {
                    dragView.drawView = dragView.drawAd.getDrawView(ctx)
                    dragView.renderDrawView(
                        dragView.adSlot.getExpressWidth(),
                        dragView.adSlot.getExpressHeight()
                    )
                }
            }
            return
        }

        if (workId == 4) {
            (applyDispatch as KsFeedAdLoader).runPending()
            return
        }

        if (workId == 5) {
            (applyDispatch as KsBannerAdLoader).runPending()
            return
        }

        if (workId == 6) {
            (applyDispatch as KsNativeAdLoader).runPending()
            return
        }

        if (workId == 7) {
            val fullVideoLoader: KsFullVideoLoader = applyDispatch as KsFullVideoLoader
            LogUtil.debug("TMe", "ks_KsFullVideoLoader onDestroy")
            val fullScreenVideoAd: KsFullScreenVideoAd? = fullVideoLoader.fullScreenVideoAd
            if (fullScreenVideoAd != null) {
                // The listener is cleared before the reference is dropped, so released ads stop
                // calling back into the loader.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(null)
                fullVideoLoader.fullScreenVideoAd = null
            }
            return
        }

        if (workId == 8) {
            (applyDispatch as KsSplashAdLoader).runPending()
            return
        }

        if (workId == 9) {
            val interstitialLoader: KsInterstitialAdLoader = applyDispatch as KsInterstitialAdLoader
            val interstitialAd: KsInterstitialAd? = interstitialLoader.interstitialAd
            if (interstitialAd != null) {
                interstitialAd.setAdInteractionListener(null)
                interstitialLoader.interstitialAd = null
            }
            return
        }

        if (workId == 10) {
            val rewardLoader: KsRewardVideoAdLoader = applyDispatch as KsRewardVideoAdLoader
            val rewardVideoAd: KsRewardVideoAd? = rewardLoader.rewardVideoAd
            if (rewardVideoAd != null) {
                rewardVideoAd.setRewardAdInteractionListener(null)
                rewardLoader.rewardVideoAd = null
            }
            return
        }

        if (workId == 11) {
            val loadingView: LoadingView = applyDispatch as LoadingView
            // The counter advances by one per tick, the measured area is redrawn, and the next
            // tick is posted 80 ms later.
            loadingView.SEBMZpnd += 1
            loadingView.postInvalidate(0, 0, loadingView.measuredWidth, loadingView.measuredHeight)
            loadingView.postDelayed(loadingView.kvFBpwqd, 80L)
            return
        }

        if (workId == 12) {
            val popupDrawerLayout: PopupDrawerLayout = applyDispatch as PopupDrawerLayout
            // Any running settle is aborted first so it does not compete with the new target.
            popupDrawerLayout.usVkSpP.abort()
            // Left slides the child off by its own width, for example 300 gives -300. Otherwise it
            // slides to the layout's width on the right.
            val finalX =
                if (popupDrawerLayout.DLucnL == DrawerSide.Left) -popupDrawerLayout.Eiwcsw.getMeasuredWidth() else popupDrawerLayout.getMeasuredWidth()
            popupDrawerLayout.usVkSpP
                .smoothSlideViewTo(popupDrawerLayout.Eiwcsw, finalX, 0)
            ViewCompat.postInvalidateOnAnimation(popupDrawerLayout)
            return
        }

        if (workId == 13) {
            val smartDragLayout: SmartDragLayout = applyDispatch as SmartDragLayout
            smartDragLayout.sFxInA.abortAnimation()
            // This scrolls from the current Y back to 0 over 0.8 of ixaYkR ms, for example 400
            // gives 320 ms.
            smartDragLayout.sFxInA.startScroll(
                smartDragLayout.getScrollX(), smartDragLayout.getScrollY(), 0,
                0 - smartDragLayout.getScrollY(), (smartDragLayout.ixaYkR * 0.8f).toInt()
            )
            ViewCompat.postInvalidateOnAnimation(smartDragLayout)
            smartDragLayout.gHcybagc = 4
            return
        }

        if (workId == 14) {
            val activity: BaseLandingPageActivity = (applyDispatch as NetworkChangeReceiver).activity
            val np: BizWebView? = activity.np
            if (np != null) {
                np.loadUrl(activity.or_2)
            }
            return
        }

        if (workId == 15) {
            val errorPage: ErrorPageController = applyDispatch as ErrorPageController
            // The error view is hidden before the reload so it does not cover the page.
            errorPage.errorView.setVisibility(View.INVISIBLE)
            val webView = (errorPage.host as WebViewActivity).Eiwcsw
            webView.reload()
            return
        }

        if (workId == 16) {
            val immersionBar: pfKtNK_2? = applyDispatch as pfKtNK_2?

            if (immersionBar != null) {
                val activity: Activity? = immersionBar.usVkSpP
                if (activity != null) {
                    fjWJDmy_2(activity)
                    throw NullPointerException()
                }
            }
            return
        }

        if (workId == 17) {
            val logger = applyDispatch as DeferredLogger
            var shouldRun: Boolean
            try {
                synchronized(
                    logger.lock
                ) {
                    // flushScheduled is cleared under the lock before the decision, so
                    // scheduleFlush can post again. Flushing runs outside the lock, and a new
                    // flush is scheduled only after one has run.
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
            val scheduler = applyDispatch as AdSwitchScheduler
            var summary: String
            try {
                synchronized(
                    scheduler.lock
                ) {
                    // The pending config is taken and cleared under the lock, so each config is
                    // summarized once. If summarizing fails, "unknown" is applied instead.
                    val data = scheduler.pendingConfig
                    scheduler.pendingConfig = null
                    summary = AdSwitchScheduler.summarize(data)
                }
            } catch (ignored: Throwable) {
                summary = "unknown"
            }

            scheduler.applySummary(summary)
            return
        }

        if (workId == 19) {
            val vgkey1 = IdStatistics.oaidRequestCount + IdStatistics.oaidSuccessCount + IdStatistics.oaidFailureCount
            val vgkey2 = IdStatistics.vaidEmptyCount
            // Nothing is written when every counter is zero.
            if (vgkey1 + vgkey2
                + (IdStatistics.vaidRequestCount + IdStatistics.vaidSuccessCount + IdStatistics.vaidFailureCount + vgkey2)
                + (IdStatistics.aaidRequestCount + IdStatistics.aaidSuccessCount + IdStatistics.aaidFailureCount
                        + IdStatistics.aaidEmptyCount) > 0
            ) {
                val values: Array<ContentValues> = arrayOf(ContentValues())
                val provider: IdStatistics = applyDispatch as IdStatistics
                values[0].put("oaid", IdStatistics.buildStatistic(
                    provider, IdStatistics.oaidRequestCount, IdStatistics.oaidSuccessCount,
                    IdStatistics.oaidFailureCount, IdStatistics.oaidEmptyCount
                ))
                values[0].put("vaid", IdStatistics.buildStatistic(
                    provider, IdStatistics.vaidRequestCount, IdStatistics.vaidSuccessCount,
                    IdStatistics.vaidFailureCount, IdStatistics.vaidEmptyCount
                ))
                values[0].put("aaid", IdStatistics.buildStatistic(
                    provider, IdStatistics.aaidRequestCount, IdStatistics.aaidSuccessCount,
                    IdStatistics.aaidFailureCount, IdStatistics.aaidEmptyCount
                ))
                val database: IdentifierDatabase = IdStatistics.database
                val uri: Uri? =
                    Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo")
                if (uri != null) {
                    try {
                        val count = database.context.contentResolver.bulkInsert(uri, values)
                        Log.d("VMS_SDK_DB", "insert:$count")
                    } catch (e3: Exception) {
                        Log.e("VMS_SDK_DB", "return insert is error")
                    }
                }

                // 最后清零
                IdStatistics.aaidSuccessCount = 0
                // The counters are zeroed even when bulkInsert threw, so counts from a failed
                // write are dropped.
                IdStatistics.aaidRequestCount = 0
                IdStatistics.vaidSuccessCount = 0
                IdStatistics.vaidRequestCount = 0
                IdStatistics.oaidSuccessCount = 0
                IdStatistics.oaidRequestCount = 0
                IdStatistics.aaidEmptyCount = 0
                IdStatistics.aaidFailureCount = 0
                IdStatistics.vaidEmptyCount = 0
                IdStatistics.vaidFailureCount = 0
                IdStatistics.oaidEmptyCount = 0
                IdStatistics.oaidFailureCount = 0
            }
            return
        }

        if (workId == 20) {
            val loader: BiddingAd = applyDispatch as BiddingAd
            // toInt() drops any fractional part of the bid price.
            loader.ksAd.sendWinNotification(loader.getBidPrice().toInt())
            return
        }

        if (workId == 21) {
            drainQueue()
            return
        }

        if (workId == 22) {
            val activity =
                applyDispatch as TTFullScreenVideoActivity
            // getAndSet(true) lets this report run at most once for this activity, however often
            // the runnable runs.
            if (!activity.wk_2.getAndSet(true)) {
                val adInstance: s = qu.bm()
                TTFullScreenVideoActivity.usVkSpP
                adInstance.bm(activity.nh_2, activity.ra_2.toString())
            }
            return
        }

        if (workId == 23) {
            val gestureListener: SettlingTracker = applyDispatch as SettlingTracker
            // isPosted is cleared first so that postSettle can post this tracker again.
            gestureListener.isPosted = false
            val dragHelper: ViewDragHelper? = (gestureListener.behavior as BottomSheetBehavior<*>).bSLpvbZdI
            // While the helper is still settling, the next step is posted. Once it has stopped, a
            // sheet still in STATE_SETTLING is moved to targetState.
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                gestureListener.postSettle(gestureListener.targetState)
            } else {
                if ((gestureListener.behavior as BottomSheetBehavior<*>).aVGaEL
                    == BottomSheetBehavior.STATE_SETTLING
                ) {
                    (gestureListener.behavior as BottomSheetBehavior<*>).HybZcZa(gestureListener.targetState)
                }
            }
            return
        }

        if (workId == 24) {
            val view: View = ((applyDispatch as TargetHolder).target as PopupView).getPopupContentView()
            // The popup content slides back to translationY 0 over 100 ms at a constant rate.
            view.animate().translationY(0f)
                .setInterpolator(LinearInterpolator())
                .setDuration(100)
                .start()
            return
        }

        // Every workId not matched above ends here, so the target must be a TextInputLayout.
        val holder: TextInputLayout = applyDispatch as TextInputLayout
        holder.Eiwcsw.ixaYkR.performClick()
        holder.Eiwcsw.ixaYkR.jumpDrawablesToCurrentState()
    }

    /**
     * Applies the dispatch.
     */
    fun applyDispatch() {

        // A null target makes this a no-op. Each early return skips the EMUI 3.x handling below.
        val immersionBar: pfKtNK_2? = applyDispatch as pfKtNK_2?
        if (immersionBar != null) {
            immersionBar.pfKtNK()
            if (immersionBar.gHcybagc) {
                return
            }

            if (!immersionBar.aveAkrOs) {
                return
            }

            if (immersionBar.oEPlkJmxL == null) {
                return  // 判空处理
            }

            // On EMUI 3.x, when the flag is set, usVkSpP() replaces the normal path.
            if (OSUtils.isEMUI3_x() && immersionBar.oEPlkJmxL!!.HybZcZa) {
                immersionBar.usVkSpP()
                return
            }
        }
    }

    fun restoreStatusBar() {

        val immersionBar: pfKtNK_2? = applyDispatch as pfKtNK_2?
        if (immersionBar != null) {
            immersionBar.pfKtNK()
            // Outside EMUI 3.x kkupeK() is always used. clearNavigationBar then runs after either
            // branch.
            if (!OSUtils.isEMUI3_x()) {
                immersionBar.kkupeK()
            } else if (immersionBar.aveAkrOs && !immersionBar.gHcybagc && immersionBar.oEPlkJmxL!!.oEPlkJmxL) {
                immersionBar.usVkSpP()
            } else {
                immersionBar.kkupeK()
            }
            clearNavigationBar()
        }
    }

    fun clearNavigationBar() {
        val immersionBar: pfKtNK_2? = applyDispatch as pfKtNK_2?
        if (immersionBar != null) {
            if (immersionBar.aveAkrOs) {
                immersionBar.oEPlkJmxL!!
            }
        }
    }

    /**
     * 销毁沉浸式状态栏
     */
    fun destroyImmersion() {
        val immersionBar: pfKtNK_2? = applyDispatch as pfKtNK_2?
        if (immersionBar != null) {
            if (immersionBar.usVkSpP != null) {
                usVkSpP_2.usVkSpP
                val registeredBars = kkupeK.fjWJDmy.fjWJDmy
                registeredBars?.remove(immersionBar)
                ixaYkR_2.fjWJDmy
                val navigationObserver = gHcybagc_2.fjWJDmy
                immersionBar.oEPlkJmxL!!
                navigationObserver!!
            }

            if (immersionBar.ixaYkR) {
                val immersionBar1: pfKtNK_2? = immersionBar.pfKtNK
                if (immersionBar1 != null) {
                    immersionBar1.oEPlkJmxL!!
                }
            }

            // After this, the target is dropped, so every method here that reads applyDispatch
            // becomes a no-op.
            immersionBar.aveAkrOs = false
            applyDispatch = null
        }
    }
}
