/*
 * Holds three untyped fields (slot, source, target) and a kind number, and their meaning depends
 * on which constructor built the object. Each method casts those fields to the types its own job
 * needs, so a method only works on an instance built for it. run() uses kind to load or show one
 * ad format. addLoadListener decides under the manager's lock whether to notify, flush or start
 * SDK initialisation, then acts outside the lock. loadAd, failRequest and scheduleRetry share
 * source, slot and target to track one full-screen request with a 30-second timeout and delayed
 * retries.
 */
package ad.loader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ad.video.AdVideoOptions
import app.ads.DebugLog
import app.ads.core.AdType
import app.ads.dialog.SplashDialogState
import app.ads.util2.AdConfig
import app.ads.util2.getAppContext
import app.ads.util2.setLocationExtras
import app.ads.util2.usesDynamicAdapter
import app.ads.util2.CacheEntry
import common.TextUtil
import strings.StringUtils2
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.msdk.adapter.gdt.GdtBannerLoader
import com.bytedance.msdk.adapter.gdt.GdtDrawLoader
import com.bytedance.msdk.adapter.gdt.GdtFullVideoLoader
import com.bytedance.msdk.adapter.gdt.GdtInterstitialLoader
import com.bytedance.msdk.adapter.gdt.GdtRewardLoader
import com.bytedance.msdk.adapter.gdt.GdtNativeLoader
import com.cyteno.lib_base.ad.activity.FeedbackActivity
import com.fenrizo.ads.gromore.GroMoreManager
import com.fenrizo.ads.gromore.GroMoreSdk
import com.fenrizo.ads.gromore.LoggerHolder
import com.fenrizo.ads.gromore.RequestCallbackPair
import com.fenrizo.ads.gromore.RequestPolicy
import com.fenrizo.ads.gromore.ResultListener
import ad.bridge.BridgeContext
import ad.compliance.AdBridge
import ad.compliance.DispatchRunnable
import ad.gdt.callback.AdActionRunnable
import ad.gdt.callback.AdShowRunnable
import ad.gdt.callback.BannerAdHelper
import ad.gdt.callback.BannerOwner
import ad.gdt.callback.InterstitialHolder
import ad.gdt.callback.NativeAdLoader
import ad.gdt.callback.NativeAdLoader2
import ad.gdt.callback.DispatchTask
import ad.gdt.callback.RewardOwner
import ad.gdt.callback.ThreadHelper
import ads.mediation.AdCancelCallback
import ads.mediation.AdRequestState
import ads.mediation.Cancelable
import ads.mediation.FutureResolverAdapter
import ads.mediation.MediationSlot
import ads.mediation.ScheduledRequestRunnable
import ads.mediation.StopCondition
import ads.mediation.TaskRunnable
import ad.error.AdLogger
import callback.AdCallback
import com.adsdk.mediation.SplashAd
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.IdentityHashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Matcher

class AdRequestHolder : Runnable, StopCondition, AdCallback {

    // 用途编号，run() 按此分派
    @JvmField
    val kind: Int
    /**
     * Untyped on purpose: clearCache reads it as a WeakReference, loadAd as a Cancelable, run() as
     * a loader, and onLoadError as a SplashAdManager, so a wrong constructor or method pairing
     * fails with ClassCastException.
     */
    @JvmField
    var slot: Any? = null
    @JvmField
    var source: Any? = null
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, slot: Any?, source: Any?, target: Any?) {
        this.kind = kind
        this.slot = slot
        this.source = source
        this.target = target
    }

    constructor(source: Any?, target: Any?, slot: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.source = source
        this.target = target
        this.slot = slot
    }

    /**
     * Builds the shape clearCache expects: an AdBridge whose host may hold a view, an
     * identity-based set (members compared with ===) and an empty weak reference.
     */
    constructor(bridge: BridgeContext) {
        kind = 4
        source = AdBridge()
        target = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        slot = WeakReference<Any>(null)
    }

    /**
     * Kind 7 keeps an insertion-ordered map in slot and the ad type in target.
     */
    constructor(adType: AdType) {
        kind = 7
        slot = LinkedHashMap<Any, Any>()
        target = adType
    }

    /**
     * Builds the shape addLoadListener casts to: the manager as source and a DispatchingHelper as
     * slot, which is attached to the manager once loading is allowed.
     */
    constructor(manager: GroMoreManager, request: RequestCallbackPair) {
        kind = 9
        source = manager
        target = request
        slot = DispatchingHelper(12)
    }

    constructor(source: String, slot: LinkedHashMap<*, *>, target: String) {
        kind = 10
        this.source = source
        this.slot = slot
        this.target = target
    }

    companion object {
        @JvmStatic
        fun trimToNull(s: String?): String? {
            if (s == null) return null
            val trimmed = s.trim { it <= ' ' }
            return if (trimmed.isEmpty()) null else trimmed
        }

        @JvmStatic
        fun cancelRequest(request: AdRequestState) {
            request.finished = true
            request.cancelable.cancel()
            request.cancelable = Cancelable.noopCanceler
        }
    }

    /**
     * Needs a MediationSlot in source and a Handler in target, and posts a kind-4 DispatchRunnable
     * on that handler after 5000 ms.
     */
    fun scheduleTimeout() {
        val runnable = DispatchRunnable(4, source as MediationSlot)
        (target as Handler).postDelayed(runnable, 5000)
    }

    /**
     * The decision is made under the manager lock and stored as a code, and the work runs after
     * the lock is released. Code 1 means the listener only waits in the queue, 2 means notify it
     * at once, 3 means flush every queued listener, and 4 means this caller starts SDK
     * initialisation.
     */
    fun addLoadListener(listener: ResultListener?) {
        val manager = source as GroMoreManager
        val loader = CacheEntry.instance
        // Read before taking the lock, and it is only consulted after canLoad() passes, where true
        // gives code 2.
        val sdkReady = loader.qu()
        val helper = slot as DispatchingHelper

        val action = synchronized(manager) {
            when {
                // While no settings exist and the manager is not paused, the call only marks a
                // reload as pending and queues the listener.
                manager.settings == null && !manager.paused -> {
                    manager.pendingReload = true
                    if (listener != null) manager.listeners.add(listener)
                    1
                }
                else -> {
                    manager.pendingReload = false
                    if (!manager.canLoad()) {
                        if (listener != null) manager.listeners.add(listener)
                        3
                    } else {
                        manager.attach(helper)
                        if (sdkReady) {
                            2
                        } else {
                            if (listener != null) manager.listeners.add(listener)
                            // loadStarted makes only the first queued caller return 4 and start
                            // initialisation. Later callers get 1 and wait for the flush.
                            if (!manager.loadStarted) {
                                manager.loadStarted = true
                                4
                            } else 1
                        }
                    }
                }
            }
        }

        when (action) {
            2 -> listener?.onSuccess()
            3 -> flushListeners(manager)
            4 -> {
                val initCallback = LoggerHolder(this)
                val bridge = AdBridge(initCallback)
                // Clears loadStarted before require throws IllegalArgumentException, so a later
                // call can try to initialise again.
                if (AdConfig.instance == null) synchronized(manager) { manager.loadStarted = false }
                require(AdConfig.instance != null) { "TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start." }
                // LoggerHolder receives this holder, wrapped in an AdBridge, as the callback for
                // initialisation.
                loader.bm(getAppContext(), AdConfig.instance, bridge)
            }
        }
    }

    // 锁内清空 loadStarted 并取出 listeners 快照，锁外逐个分发 onSuccess
    private fun flushListeners(manager: GroMoreManager) {
        // The copy is taken and the list emptied under the lock, so a listener added during
        // dispatch waits for the next flush instead of being called twice.
        val snapshot = synchronized(manager) {
            manager.loadStarted = false
            val list = manager.listeners.toList()
            manager.listeners.clear()
            list
        }
        for (listener in snapshot) {
            (listener as ResultListener).onSuccess()
        }
    }

    fun dismissDialog() {
        // compareAndSet lets each AtomicBoolean trigger the dismissal at most once. Every later
        // call returns at once.
        val atomicBoolean = source as AtomicBoolean
        if (!atomicBoolean.compareAndSet(false, true)) return
        val dialog = SplashDialogState.dialog
        // With no dialog, only the shown flag is cleared. A showing dialog is dismissed and the
        // shared state is left alone. A dialog that is not showing is dropped and the flag is
        // cleared.
        if (dialog == null) {
            SplashDialogState.shown = false
        } else if (dialog.isShowing) {
            dialog.dismiss()
        } else {
            SplashDialogState.dialog = null
            SplashDialogState.shown = false
        }
    }

    fun clearCache() {
        val weakReference = slot as WeakReference<*>
        weakReference.clear()
        val cached = source as AdBridge
        val cover = cached.host as FrameLayout?
        cached.host = null
        // 把预览层从 parent 上摘掉
        if (cover != null) {
            try {
                val parent = cover.parent
                if (parent is ViewGroup) {
                    parent.removeView(cover)
                }
            } catch (e: Throwable) {
            }
        }
        DebugLog.debug("HotSplash", "Hot splash cache cleared: " + "stopped")
        (target as MutableSet<*>).clear()
    }

    override fun onLoadError(error: AdLogger) {
        // An empty error message is replaced by the fixed fallback text.
        val firstNonEmpty = TextUtil.firstNonEmpty(error.msg, "Splash load failed.")
        val manager = slot as SplashAdManager
        manager.loadTracker.notifyError(error.code, firstNonEmpty)

        // The error code is stored in attempts and the message in signature on the request info
        // sent with the report.
        val info = GroMoreSdk.buildRequestInfo(1, 12, source as String)
        info.attempts = error.code
        info.signature = firstNonEmpty
        manager.reportEvent(RequestPolicy(info))
    }

    override fun onSplashLoadSuccess(ad: SplashAd) {
        // The loaded ad, its view, a fresh state and the slot are what showInContainer and
        // closeSplash work on.
        val manager = slot as SplashAdManager
        manager.mediationAd = ad
        manager.closeView = ad.getSplashView(GroMoreSdk.stateHolder.request.context)
        manager.splashState = SplashState()
        manager.slotId = source as String
        manager.reportEvent(RequestPolicy(GroMoreSdk.buildRequestInfo(1, 2, source as String)))
        manager.loadTracker.notifyPriceUpdate()
    }

    /**
     * "Stopped" is the negation of the slot's isReady.
     */
    override fun isStopped(): Boolean {
        val adapter = source as MediationSlot
        return !adapter.isReady
    }

    override fun run() {
        // Kinds 11, 12 and 15 load ads, and 13 and 14 show them. Every other kind reaches the last
        // branch, which expects a reward loader in slot.
        when (kind) {
            // Banner needs both a non-null activity and non-null options. Both load paths return
            // early, so the 80001 failure is reported only when one of them is null.
            11 -> {
                val loader = slot as GdtBannerLoader
                val helper = BannerAdHelper(loader)
                val activity = source as Activity?
                if (activity != null) {
                    val options = target as AdVideoOptions?
                    if (options != null) {
                        setLocationExtras(options.getExtraMap(), true)
                        helper.options = options
                        helper.gmBridge = loader.gmBridge
                        val needDynamic = usesDynamicAdapter(loader, options)
                        helper.dynamic = needDynamic
                        if (needDynamic) {
                            // When the dynamic adapter is used, the load runs through
                            // ThreadHelper.execute. Otherwise it runs on the calling thread.
                            ThreadHelper.execute(Runnable { helper.load(options, activity) })
                            return
                        }
                        helper.load(options, activity)
                        return
                    }
                }
                loader.notifyAdFailed(80001, "context is null or adSlotValueSet is null")
            }
            12 -> {
                val controller = slot as GdtDrawLoader
                val callback = NativeAdLoader(controller)
                val options = target as AdVideoOptions
                setLocationExtras(options.getExtraMap(), true)
                val needDynamic = usesDynamicAdapter(controller, options)
                callback.pendingLoad = needDynamic
                // The draw load always gets the application context, never the caller's context.
                val context = source as Context
                if (needDynamic) {
                    ThreadHelper.execute(Runnable { callback.loadAd(context.applicationContext, options) })
                } else {
                    callback.loadAd(context.applicationContext, options)
                }
            }
            13 -> {
                val controller = slot as GdtFullVideoLoader
                val bridge = controller.gmBridge
                val config = source as AdVideoOptions
                val callback = BannerOwner(config, bridge, controller)
                setLocationExtras(config.getExtraMap(), true)
                val ready = callback.isReady
                val target1 = target as Activity
                // Full-screen video shows through ThreadHelper with an AdShowRunnable when isReady
                // is true, and directly on the activity otherwise.
                if (ready) {
                    ThreadHelper.execute(AdShowRunnable(0, callback, target1))
                } else {
                    callback.show(target1)
                }
            }
            14 -> {
                val matcher = slot as GdtInterstitialLoader
                val adapter = matcher.gmBridge
                val config = source as AdVideoOptions
                val callback = InterstitialHolder(config, adapter, matcher)
                setLocationExtras(config.getExtraMap(), true)
                val ready = callback.isReady
                val target1 = target as Activity
                // Interstitial follows the same isReady split, with AdActionRunnable on the
                // ThreadHelper path.
                if (ready) {
                    ThreadHelper.execute(AdActionRunnable(0, callback, target1))
                } else {
                    callback.show(target1)
                }
            }
            15 -> {
                val controller = slot as GdtNativeLoader
                val callback = NativeAdLoader2(controller)
                val options = target as AdVideoOptions
                setLocationExtras(options.getExtraMap(), true)
                val context = source as Context
                val applicationContext = context.applicationContext
                // Only the application context is held weakly here, while load() itself receives
                // the original context.
                callback.contextRef = WeakReference(applicationContext)
                val needDynamic = usesDynamicAdapter(controller, options)
                callback.loaded = needDynamic
                if (needDynamic) {
                    ThreadHelper.execute(Runnable { callback.load(context, options) })
                } else {
                    callback.load(context, options)
                }
            }
            else -> {
                val controller = slot as GdtRewardLoader
                val callback = controller.gmBridge
                val config = source as AdVideoOptions
                val owner = RewardOwner(config, callback, controller)
                setLocationExtras(config.getExtraMap(), true)
                // For reward ads, isDynamic picks ThreadHelper or a direct show, and both paths
                // pass the application context.
                val needDynamic = owner.isDynamic
                val target1 = target as Context
                if (needDynamic) {
                    val applicationContext = target1.applicationContext
                    ThreadHelper.execute(DispatchTask(0, owner, applicationContext))
                } else {
                    owner.show(target1.applicationContext)
                }
            }
        }
    }

    fun destroyAd() {
        (source as MediationSlot).destroy()
    }

    /**
     * Runs at most once per AtomicBoolean. It resets the count and settles the dialog like
     * dismissDialog, but clears the showing flag instead.
     */
    fun showFeedback() {
        val consumed = source as AtomicBoolean
        if (!consumed.compareAndSet(false, true)) return
        SplashDialogState.count = 0
        val dialog = SplashDialogState.dialog
        if (dialog == null) {
            SplashDialogState.showing = false
        } else if (dialog.isShowing) {
            dialog.dismiss()
        } else {
            SplashDialogState.dialog = null
            SplashDialogState.showing = false
        }

        val config = SplashDialogState.currentConfig
        val helper = config?.feedbackHelper
        val current = target as Activity
        val filter = config?.activityFilter
        val hostOk = !current.isFinishing && !current.isDestroyed
        val allowed = hostOk && (filter == null || filter.canShowAd(current))
        // The host is the current activity when it is neither finishing nor destroyed and the
        // filter, if any, allows it. Otherwise the cached activity is used under the same checks,
        // and with neither no feedback screen opens.
        val host = when {
            allowed -> current
            else -> {
                val cached = SplashDialogState.activityRef.get() as Activity?
                if (cached != null && !cached.isFinishing && !cached.isDestroyed && (filter == null || filter.canShowAd(cached))) cached else null
            }
        }
        if (helper != null && host != null) {
            val feedbackType = FeedbackActivity.DEFAULT_TYPE
            val adType = slot as AdType
            val builder = StringBuilder()
            val typeId = adType.typeId
            // typeId 0 adds no type name, and a typeId above 6 throws NullPointerException.
            if (typeId != 0) {
                builder.append(
                    when (typeId) {
                        1 -> "SPLASH"
                        2 -> "REWARDED"
                        3 -> "FULL_SCREEN"
                        4 -> "BANNER"
                        5 -> "FEED"
                        6 -> "DRAW"
                        else -> throw NullPointerException()
                    }
                )
            }
            val matched = adType.label
            if (matched != null) {
                // Only a non-blank label is added, with one space before it when a type name
                // exists.
                val label = if (StringUtils2.isBlank(matched)) null else matched
                if (label != null) {
                    if (builder.isNotEmpty()) builder.append(' ')
                    builder.append(label)
                }
            }
            if (builder.isNotEmpty()) builder.append(' ')
            // Example: typeId 2 with label "home" gives "REWARDED home shown=5". typeId 0 with a
            // blank label gives "shown=5".
            builder.append("shown=").append(5)
            val message = builder.toString()
            val trimmed = if (StringUtils2.isBlank(message)) null else message
            val intent = Intent(
                host,
                FeedbackActivity::class.java
            )
            intent.putExtra("extra_ad_issue", trimmed)
            host.startActivity(intent)
        }
    }

    fun hasValues(): Boolean {
        // True only for a non-null ValueSet that is not empty.
        val instance = source as ValueSet?
        return instance != null && !instance.isEmpty()
    }

    fun scheduleRetry(request: AdRequestState) {
        // requestType serves as the attempt counter, so retries stop once it reaches 2. A request
        // therefore gets at most two retries.
        val attempts = request.requestType
        if(attempts >= 2) {
            return
        }
        // The retry has no owner and a start time of 0, and its counter goes up by one.
        val retry = AdRequestState(null, request.context, request.codeId, 0L, attempts + 1)
        target = retry
        val retryTask = ScheduledRequestRunnable(1, this, retry)
        val handler = Handler(Looper.getMainLooper())
        // The delay doubles per attempt: 2000 shl 0 is 2000 ms and 2000 shl 1 is 4000 ms.
        handler.postDelayed(retryTask, 2000L shl attempts)
        // Storing the handle in slot lets the next loadAd cancel this pending retry.
        slot = FutureResolverAdapter(handler, retryTask)
    }

    fun failRequest(request: AdRequestState) {
        val owner = synchronized(this){
            // The identity check makes a stale timeout or callback for a request that was already
            // replaced do nothing.
            if(source !== request) {
                return
            }else {
                cancelRequest(request)
                val tmp = request.owner
                source = null
                scheduleRetry(request)
                tmp
            }
        }
        // The previous owner's host is released outside the lock, and any error from release is
        // swallowed.
        try{
            ((owner as AdBridge).host as AdBridge?)?.release()
        } catch (e: Throwable) {
        }
    }

    fun loadAd(context: Context, key: String, requestType: Int) {
        val owner2: AdBridge?
        val request: AdRequestState
        val holder: AdBridge

        synchronized(this) {
            val now = System.currentTimeMillis()
            val current = source as AdRequestState?
            var previousOwner: AdBridge? = null
            if (current != null) {
                // The same key, not finished, is kept while its window is open: 30 s normally, or
                // 55 min once cancelled. Example: a non-cancelled request made 20 s ago returns
                // early, while one made 40 s ago is replaced.
                if (current.key == key && !current.finished) {
                    val expireMs: Long = if (current.cancelled) 55 * 60 * 1000L else 30 * 1000L
                    if((now - current.timeoutMs) < expireMs) {
                        return
                    }
                }
                cancelRequest(current)
                previousOwner = current.owner
                source = null
            }
            // Cancels any retry that scheduleRetry left pending and clears its request from
            // target.
            val pending = slot as Cancelable?
            pending?.cancel()
            slot = Cancelable.noopCanceler
            target = null
            holder = AdBridge(18)
            val wrapper = AdBridge(holder)
            // The state records now as its timestamp, which a later loadAd compares against.
            val req = AdRequestState(wrapper, context, key, now, requestType)
            source = req

            // If the load has not finished within 30 s, the kind-0 task fires for this request.
            // Its handle is stored on the request so cancelRequest can stop it.
            val timeoutTask = ScheduledRequestRunnable(0, this, req)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(timeoutTask, 30*1000L)
            req.cancelable = FutureResolverAdapter(handler, timeoutTask)
            owner2 = previousOwner
            request = req
        }
        try {
             ((owner2 as AdBridge?)?.host as AdBridge?)?.release()
        } catch (e: Throwable) {
        }
        // A synchronous throw from the loader goes to failRequest, which cancels the request and
        // schedules a retry.
        try {
             val callback = AdCancelCallback(this, request)
             val loader = holder.host as FullScreenAdLoader
             loader.loadFullScreenAd(context, key, callback)
         } catch (e: Throwable) {
             failRequest(request)
         }
    }

    fun postClearCache(context: Context, key: String) {
        // On the main thread the cache is cleared at once. From any other thread, a kind-2
        // TaskRunnable carrying the context and key is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearCache()
            return
        }
        Handler(Looper.getMainLooper()).post(
            TaskRunnable(2, this, context, key)
        )
    }
}
