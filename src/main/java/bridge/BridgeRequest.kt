/*
 * Routes several unrelated jobs through one object whose integer kind picks the role, with two
 * untyped slots, context and payload, whose real types depend on that role. Each constructor sets
 * kind and fills the slots for one role: a Retrofit converter that reads a response body through a
 * Gson adapter, a synchronized logger that fans messages out to printers, an ad dispatcher, a
 * WebView script runner, or an SDK-ready listener that preloads a configured placement. Methods
 * cast the slots to the types their role expects, so calling a method on an instance built for
 * another role throws ClassCastException. Every ad load first passes precheck, which fails fast,
 * defers until the SDK is ready, or returns null so dispatch by request type can go on.
 */
package bridge

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import callback.AdResultCallback
import com.lorradex.it.y
import com.lorradex.kwh.c
import com.lorradex.kx.or
import com.lorradex.n.s
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.fenrizo.ads.gromore.GroMoreManager
import com.fenrizo.ads.gromore.GroMoreSdk
import com.fenrizo.ads.gromore.GroMoreUtils
import com.fenrizo.ads.gromore.ReadyListener
import ad.compliance.AdBridge
import app.ads.core.AdDisplay
import core.AdManager
import app.ads.core.AdType
import core.AdValidator
import ad.loader.AdRequestHolder
import ad.loader.DispatchingHelper
import loader.AdSlot
import mediation.AdCallback
import ads.mediation.AdLoadRunnable
import ads.mediation.AdDisplayImpl as AdRequestState
import ads.mediation.AdShowCallback
import mediation.AdUtils
import ads.mediation.StopCondition
import mediation.CacheEntry
import mediation.DeferredLoadRunnable
import ads.mediation.DispatchRunnable
import ads.mediation.DualModeCallback
import mediation.LoadTask
import ads.mediation.RewardAdDelegate
import ads.mediation.RewardVideoCallback
import ads.mediation.TaskRunnable
import app.permission.PermissionUtils
import app.ads.AdEventForwarder
import result.EventDispatchers
import result.FailedAd
import result.PendingAd
import task.ReadyRunnable
import util.StringUtils2
import web.PostedRunnable
import webview.ScriptResultCallback
import java.io.IOException
import java.io.Reader
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import com.google.gson.stream.JsonToken
import okhttp3.ResponseBody
import retrofit2.Converter

class BridgeRequest : ReadyListener, StopCondition, y, Converter<Any?, Any?> {

    /**
     * Role selector fixed at construction; onError acts only for kind 1 and toString differs only
     * for kind 15.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped slot read by cast; for example the logger's ThreadLocal tag, the converter's Gson,
     * the WebView, the AdManager, or a WeakReference to an activity.
     */
    @JvmField
    var context: Any? = null
    @JvmField
    var payload: Any? = null

    constructor(n: Int) {
        kind = n
    }

    constructor(n: Int, k: Any?, contextValue: Any?) {
        kind = n
        payload = k
        context = contextValue
    }

    /**
     * Unlike the three-argument constructor, context comes first here and z is not read; loadAd
     * uses it with kind 4 to hold an AdRequestState in context, which isStopped and release rely
     * on.
     */
    constructor(contextValue: Any?, payloadValue: Any?, n: Int, z: Boolean) {
        kind = n
        context = contextValue
        payload = payloadValue
    }

    /**
     * Kind 13 puts the ad type in context and the code id in payload, the layout that precheck
     * casts them to.
     */
    constructor(l: AdRequestHolder) {
        kind = 13
        context = l.target as AdType?
        payload = l.source as String?
        Collections.unmodifiableMap(LinkedHashMap(l.slot as LinkedHashMap<Any?, Any?>))
    }

    /**
     * Kind 12 wraps another BridgeRequest that preload hands validated requests to, with a
     * DispatchingHelper as validator.
     */
    constructor(delegate: BridgeRequest) {
        kind = 12
        payload = DispatchingHelper(4)
        context = delegate
    }

    /**
     * Kind 3 keeps the manager whose config gives the placement id, and a holder that serves as
     * both the full-screen cache slot and its lock in loadAd.
     */
    constructor(manager: AdManager?) {
        kind = 3
        val l = AdRequestHolder(2)
        context = manager
        payload = l
    }

    constructor(manager: GroMoreManager) {
        kind = 18
        context = manager
        payload = AdBridge(manager)
    }

    /**
     * Kind 0 is the logger role: a per-thread one-shot tag and a printer list that starts empty,
     * so messages go nowhere until printers are added.
     */
    constructor() {
        kind = 0
        context = ThreadLocal<String>()
        payload = ArrayList<LogPrinter>()
    }

    /**
     * The activity is held weakly so this object does not keep it alive; bm passes null once it
     * has been collected.
     */
    constructor(activity: TTDelegateActivity, s1: String?) {
        kind = 16
        payload = s1
        context = WeakReference(activity)
    }

    companion object {
        @JvmStatic
        fun startWithTimeout(state: AdRequestState, callback: DualModeCallback, task: Runnable) {
            val handler = Handler(Looper.getMainLooper())
            val done = AtomicBoolean(false)
            val timeout = TaskRunnable(0, state, done, callback)
            handler.postDelayed(timeout, 5000L)
            GroMoreSdk.runWhenReady(ReadyRunnable(done, handler, timeout, state, task, callback))
        }

        @JvmStatic
        fun precheck(request: BridgeRequest, forwarder: AdEventForwarder?, callback: AdCallback): AdDisplay? {
            // A null result means validation passed and the caller goes on to dispatch by type;
            // only code -9100 takes the deferred path below.
            val result = AdValidator.validate(request.context as AdType?, request.payload as String?) ?: return null
            // The load is deferred until the SDK is ready, behind an 8000 ms timeout, and the
            // caller gets a PendingAd placeholder at once.
            if (result.code == -9100) {
                val pending = PendingAd()
                val handler = Handler(Looper.getMainLooper())
                val done = AtomicBoolean(false)
                val timeout = LoadTask(done, pending, forwarder, request, 0)
                handler.postDelayed(timeout, 8000L)
                GroMoreSdk.runWhenReady(
                    DeferredLoadRunnable(done, handler, timeout, pending, callback, forwarder, request)
                )
                return pending
            }
            // Any other error is reported to the forwarder, if present, and answered with the
            // shared FailedAd.
            forwarder?.onAdResult(result)
            return FailedAd.INSTANCE
        }

        @JvmStatic
        fun failWith(request: BridgeRequest, forwarder: AdEventForwarder?, message: String): AdRequestState {
            // Reports code -9002 with the given message and returns an AdRequestState with every
            // part null.
            val result = AdUtils.buildError(-9002, message, request.context as AdType?)
            forwarder?.onAdResult(result)
            return AdRequestState(null, null, null, null, null)
        }
    }

    override fun bm() {
        or.bm(payload as String?)
        s.bm((context as WeakReference<*>).get() as Activity?)
    }

    override fun bm(message: String?) {
        or.bm(payload as String?, message)
        s.bm((context as WeakReference<*>).get() as Activity?)
    }

    private fun handleLoadError(code: Int, message: String?) {}

    fun isReady(): Boolean {
        // True only when the payload is Boolean true. A payload of another type throws.
        return (payload as Boolean?) == true
    }

    /**
     * The kind 4 instance built in loadAd holds the AdRequestState in context, so this means
     * stopped once that state no longer reports ready.
     */
    override fun isStopped(): Boolean {
        return !(context as AdRequestState).isReady()
    }

    fun release() {
        (context as AdRequestState).destroy()
    }

    /**
     * The tag is one-shot: it is read and cleared, so it labels only the next message on this
     * thread. Formatting runs only when args are given, so a bare message containing % is passed
     * on unchanged.
     */
    @Synchronized
    fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        val threadLocal = context as ThreadLocal<String?>
        var tag: String? = threadLocal.get()
        if (tag != null) {
            threadLocal.remove()
        } else {
            tag = null
        }
        write(priority, tag, if (args.size != 0) String.format(message!!, *args) else message, t)
    }

    /**
     * Despite the name this logs at Log.DEBUG.
     */
    fun logInfo(message: String?, vararg args: Any?) {
        log(Log.DEBUG, null, message, *args)
    }

    fun logError(t: Throwable?, message: String?, vararg args: Any?) {
        log(Log.ERROR, t, message, *args)
    }

    /**
     * Shares the instance monitor with log, so each message reaches every printer before the next
     * one starts. With message "x" and an exception the text becomes "x : " plus the stack trace;
     * a null or empty result becomes the placeholder text.
     */
    @Synchronized
    fun write(priority: Int, tag: String?, message: String?, t: Throwable?) {
        var text = message
        if (t != null && text == null) {
            text = StringUtils2.stackTraceToString(t)
        } else if (t != null) {
            text = text + " : " + StringUtils2.stackTraceToString(t)
        }
        if (text == null || text.length == 0) {
            text = "Empty/NULL log message"
        }
        for (printer in payload as ArrayList<LogPrinter>) {
            printer.logMessage(priority, tag, text)
        }
    }

    /**
     * Reads one value with the TypeAdapter in payload, using the Gson in context to build the
     * reader.
     */
    override fun convert(o: Any?): Any? {
        val body = o as ResponseBody
        val reader: Reader = body.charStream()
        val jsonReader = (context as Gson).newJsonReader(reader)
        try {
            val result = (payload as TypeAdapter<*>).read(jsonReader)
            // the reader has to stand at the end of the document
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            // The body is closed on success and on any read or parse failure.
            body.close()
        }
    }

    /**
     * Builds a kind 13 request from the type and code id and validates it. Null or -9100 lets it
     * through, since preloadAd's own precheck handles deferral. Any other result is sent to the
     * callback and answered with FailedAd.
     */
    fun preload(activity: Activity, type: AdType, codeId: String?, callback: AdResultCallback): AdDisplay {
        val holder = AdRequestHolder(type)
        holder.source = codeId
        val request = BridgeRequest(holder)
        val result = (payload as DispatchingHelper).validateAd(request)
        val failed: FailedAd?
        if (result == null || result.code == -9100) {
            failed = null
        } else {
            callback.onAdResult(result)
            failed = FailedAd.INSTANCE
        }
        if (failed != null) {
            return failed
        }
        val delegate = context as BridgeRequest
        val dispatcher = EventDispatchers.DEFAULT
        // Delegates to the wrapped kind 3 instance, with a forwarder that wraps the caller's
        // callback and the default dispatcher.
        return delegate.preloadAd(activity, request, AdEventForwarder(activity, request, callback, dispatcher))
    }

    /**
     * Dispatches on request type 1 to 6, with a fallback for any other type. The final AdCallback
     * argument 0 sets this show path apart from preloadAd, which passes 1.
     */
    fun loadAd(activity: Activity, k: BridgeRequest, forwarder: AdEventForwarder?): AdDisplay {
        val precheckResult = precheck(k, forwarder, AdCallback(this, activity, k, forwarder, 0))
        if (precheckResult != null) {
            return precheckResult
        }
        if (AdUtils.getRequestType(k) == 1) {
            val decorView: View? = activity.findViewById(android.R.id.content)
            val container = if (decorView is ViewGroup) decorView else null
            // A splash needs the activity's content view as a ViewGroup; without one the request
            // fails with -9002 before anything is loaded.
            if (container == null) {
                return failWith(k, forwarder, "Splash container is required.")
            }
            val a1 = AdBridge(20)
            val s: String? = k.payload as String?
            val k1 = AdRequestState(a1, null, null, null, s)
            val forwardingCallback = DualModeCallback(1, forwarder, k)
            // Two chained callbacks: the outer one wraps the returned state, the inner one reports
            // to the forwarder.
            val guardedCallback = DualModeCallback(0, k1, forwardingCallback)
            startWithTimeout(k1, guardedCallback, AdLoadRunnable(a1, activity, container, k, guardedCallback))
            return k1
        }
        if (AdUtils.getRequestType(k) == 2) {
            val a1 = AdBridge(19)
            val s: String? = k.payload as String?
            val k1 = AdRequestState(null, a1, null, null, s)
            val s2 = AdUtils.getCodeId(k)
            val handler = Handler(Looper.getMainLooper())
            val ab = AtomicBoolean(false)
            val l = TaskRunnable(ab, k1, activity, 1)
            // Unlike preloadAd's reward path, this callback gets a holder with a main-thread
            // handler and task bound to the returned state.
            val l1 = AdRequestHolder(k1, handler, l, 3, false)
            val ab1 = AtomicBoolean(false)
            a1.loadRewardVideo(activity, s2, RewardVideoCallback(l1, k, forwarder, ab1))
            return k1
        }
        // Full screen: a preloaded ad for the configured placement is reused when possible,
        // otherwise a fresh load starts.
        if (AdUtils.getRequestType(k) == 3) {
            val l = payload as AdRequestHolder
            val s1 = AdUtils.getCodeId(k)
            val manager = context as AdManager?
            val config = manager?.config
            val s2: String? = config?.placementId
            var s3 = AdRequestHolder.trimToNull(s2)
            // Ids starting with YOUR_ are treated as unset, so no cache lookup happens.
            if (s3 == null || s3.startsWith("YOUR_")) {
                s3 = null
            }
            var cached: AdBridge? = null
            var expired: AdBridge? = null
            if (s3 != null) {
                val requested = AdRequestHolder.trimToNull(s1)
                // Only a request with no code id, or one equal to the configured placement, may
                // take the cached ad.
                if (requested == null || requested == s3) {
                    // Locking the holder makes reading and clearing the slot one step.
                    synchronized(l) {
                        val entry = l.source as CacheEntry?
                        if (entry != null && entry.kind == s3 && !entry.isFinished) {
                            // Cancelled entries live 3,300,000 ms and others 30,000 ms, measured
                            // from timeoutMs. A plain entry 40 s old gives 40000 >= 30000, so it
                            // expires; a cancelled entry 40 s old is taken as cached. A fresh
                            // plain entry stays in the slot and a new load starts.
                            val maxAge = if (entry.isCancelled) 3300000L else 30000L
                            val isExpired = System.currentTimeMillis() - entry.timeoutMs >= maxAge
                            val current = l.source as CacheEntry
                            // An expired entry is cleared, its owner kept for destroying, a retry
                            // scheduled and the slot emptied.
                            if (isExpired) {
                                AdRequestHolder.clearCache(current)
                                val stale = l.source as CacheEntry
                                expired = stale.owner
                                l.scheduleRetry(stale)
                                l.source = null
                            } else if (current.isCancelled) {
                                AdRequestHolder.clearCache(current)
                                cached = (l.source as CacheEntry).owner
                                l.source = null
                            }
                        }
                    }
                    // The stale ad is destroyed outside the lock, and any error is swallowed so
                    // the new load still goes ahead.
                    val stale = expired
                    if (stale != null) {
                        try {
                            (stale.payload as AdBridge).destroy()
                        } catch (ignored: Throwable) {
                        }
                    }
                }
            }
            val reusable = cached
            // The cached ad gets a new listener tied to the new state, and dispatch is posted to
            // the main thread.
            if (reusable != null) {
                val s: String? = k.payload as String?
                val k1 = AdRequestState(null, null, reusable, null, s)
                val k2 = BridgeRequest(k1, activity, 4, false)
                val p = AdShowCallback(k2, forwarder, k)
                val ab = AtomicBoolean(false)
                val l1 = RewardAdDelegate(this, p, k1, ab, activity)
                ((reusable.payload as AdBridge).payload as AdSlot).listener = l1
                Handler(Looper.getMainLooper()).post(DispatchRunnable(2, k1, l1))
                return k1
            }
            // Fresh load: the AdSlot inside a new AdBridge loads the code id and reports through
            // the same show delegate chain as the cached path.
            val a2 = AdBridge(18)
            val s: String? = k.payload as String?
            val a3 = AdBridge(a2)
            val k1 = AdRequestState(null, null, a3, null, s)
            val s5 = AdUtils.getCodeId(k)
            val k2 = BridgeRequest(k1, activity, 4, false)
            val p = AdShowCallback(k2, forwarder, k)
            val ab = AtomicBoolean(false)
            val l1 = RewardAdDelegate(this, p, k1, ab, activity)
            (a2.payload as AdSlot).load(activity, s5, l1)
            return k1
        }
        // Banner, feed and draw types need a container this method does not take, so each fails
        // with -9002.
        if (AdUtils.getRequestType(k) == 4) {
            return failWith(k, forwarder, "Banner container is required.")
        }
        if (AdUtils.getRequestType(k) == 5) {
            return failWith(k, forwarder, "Feed container is required.")
        }
        if (AdUtils.getRequestType(k) == 6) {
            return failWith(k, forwarder, "Draw container is required.")
        }
        // Any other type reports -9001 and returns an empty state.
        val p = AdUtils.buildError(-9001, "Ad implementation is not connected yet.", k.context as AdType?)
        forwarder?.onAdResult(p)
        return AdRequestState(null, null, null, null, null)
    }

    /** The deferred load's name for [preloadAd]. */
    fun loadBanner(activity: Activity, k: BridgeRequest, forwarder: AdEventForwarder?): AdDisplay = preloadAd(activity, k, forwarder)

    /**
     * Same dispatch as loadAd for preloading. Splash needs no container, the reward callback gets
     * no holder, and full screen always loads fresh with no show request. Type 4 has no branch
     * here, so it falls through to -9001.
     */
    fun preloadAd(activity: Activity, k: BridgeRequest, forwarder: AdEventForwarder?): AdDisplay {
        val precheckResult = precheck(k, forwarder, AdCallback(this, activity, k, forwarder, 1))
        if (precheckResult != null) {
            return precheckResult
        }
        if (AdUtils.getRequestType(k) == 1) {
            val a = AdBridge(20)
            val k1 = AdRequestState(a, null, null, null, k.payload as String?)
            val forwardingCallback = DualModeCallback(1, forwarder, k)
            val guardedCallback = DualModeCallback(0, k1, forwardingCallback)
            startWithTimeout(k1, guardedCallback, LoadTask(a, activity, k, guardedCallback))
            return k1
        }
        if (AdUtils.getRequestType(k) == 2) {
            val a = AdBridge(19)
            val k1 = AdRequestState(null, a, null, null, k.payload as String?)
            val s1 = AdUtils.getCodeId(k)
            val ab = AtomicBoolean(false)
            a.loadRewardVideo(activity, s1, RewardVideoCallback(null, k, forwarder, ab))
            return k1
        }
        if (AdUtils.getRequestType(k) == 3) {
            val a = AdBridge(18)
            val a1 = AdBridge(a)
            val k1 = AdRequestState(null, null, a1, null, k.payload as String?)
            val s1 = AdUtils.getCodeId(k)
            val p = AdShowCallback(null, forwarder, k)
            (a.payload as AdSlot).load(activity, s1, p)
            return k1
        }
        if (AdUtils.getRequestType(k) == 5) {
            return failWith(k, forwarder, "Feed container is required.")
        }
        if (AdUtils.getRequestType(k) == 6) {
            return failWith(k, forwarder, "Draw container is required.")
        }
        val p = AdUtils.buildError(-9001, "Ad implementation is not connected yet.", k.context as AdType?)
        forwarder?.onAdResult(p)
        return AdRequestState(null, null, null, null, null)
    }

    /**
     * WebView calls must run on the main thread, so other threads repost through the Handler in
     * payload; a null script throws once this runs on the main thread.
     */
    fun evaluateScript(script: String?) {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            (payload as Handler).post(PostedRunnable(1, this, script))
            return
        }
        val callback = ScriptResultCallback()
        (context as WebView).evaluateJavascript(script!!, callback)
    }

    /**
     * Acts only when the SDK says ads are enabled; payload must be a kind 3 BridgeRequest, whose
     * holder and manager config are used.
     */
    override fun onReady() {
        if (GroMoreSdk.isAdEnabled()) {
            val k = payload as BridgeRequest
            val l = k.payload as AdRequestHolder
            var s1: String? = null
            val manager = k.context as AdManager?
            val config = manager?.config
            val s2: String? = config?.placementId
            // The application context is preferred so the preload does not hold on to an activity.
            var ctx = context as Context
            val applicationContext = ctx.applicationContext
            if (applicationContext != null) {
                ctx = applicationContext
            }
            val s3 = AdRequestHolder.trimToNull(s2)
            // Preloads only a placement that is set and does not start with YOUR_.
            if (s3 != null && !s3.startsWith("YOUR_")) {
                s1 = s3
            }
            if (s1 != null) {
                l.preload(ctx, s1, 0)
            }
        }
    }

    /**
     * Only kind 1 reacts: it passes the error to the slot listener, with a default text chosen by
     * firstNonEmpty, then marks the slot failed using the placement in context.
     */
    override fun onError(i: Int, message: String?) {
        when (kind) {
            1 -> {
                val s2 = PermissionUtils.firstNonEmpty(message, "Full screen load failed.")
                val slot = payload as AdSlot
                slot.listener.onLoadError(i, s2)
                slot.onLoadFailed(GroMoreUtils.buildFailure(context as String?, 5, s2, 12, i))
            }
            else -> {}
        }
    }

    /**
     * Kind 15 prints the name in context and the version in payload; other kinds use the default
     * text.
     */
    override fun toString(): String {
        return if (kind != 15) {
            super.toString()
        } else "RomInfo{name=" + context as String? + ", version=" + payload as String? + '}'
    }
}
