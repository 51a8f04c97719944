/*
 * Top-level helpers for the ad layer, compiled into one JVM class named AdUtils. They share an
 * MMKV store and a lazily cached application context, read loosely typed config maps and
 * SparseArray callbacks into booleans and ViewIdConfig values, resolve and launch intents, parse
 * theme motion easing, and run the one-time ad SDK setup from the splash screen. In initAds, data
 * flows from manifest metadata into AdInitOptions and then AdInitConfig. It cancels the previous
 * SdkRuntime's work, installs a new AdController in AdManager, applies privacy rules on the main
 * thread and starts GroMore, queuing the splash flow until the SDK is ready. putToStore needs
 * kvStore to be set first.
 */
@file:JvmName("AdUtils")

package app.ads.util2

import adsource.AdSource
import adsource.Channel
import android.animation.TimeInterpolator
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.core.graphics.PathParser
import androidx.core.view.ViewCompat
import androidx.core.view.animation.PathInterpolatorCompat
import app.ads.core.AdInitConfig
import app.ads.core.AdInitOptions
import app.ads.core.AdManager
import app.ads.core.InitListener
import app.ads.core.PrivacyRules
import app.ads.util.AdUtils
import attrs.ThemeAttrs
import com.braravik.wnwifi.splash.SplashActivity
import com.qq.e.comm.managers.setting.GlobalSetting
import com.tencent.mmkv.MMKV
import com.fenrizo.ads.gromore.AdCodeIds
import com.fenrizo.ads.gromore.GroMoreConfig
import com.fenrizo.ads.gromore.GroMoreSdk
import com.fenrizo.ads.gromore.GroMoreSetup
import control.AdController
import convert.TypeCaster
import event.EventLevel
import app.splash.SplashFlowCallback
import global.Globals
import handles.Handle
import handles.TaskRunnable
import intents.FallbackIntents
import intents.ResolveFlags
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.function.Function
import jobs.ActiveJob
import jobs.CancelToken
import launcher.ActivityStarter
import logging.ErrorLogger
import mediation.BiddingAdapter
import meta.ManifestMeta
import runtime.PrivacyRule
import runtime.SdkRuntime
import shape.CutCorner
import shape.RoundedCorner
import steps.SplashStep
import tasks.DeferredAction
import com.google.android.material.shape.CornerTreatment as CornerShape
import dialog.AdCallbackHolder
import tracking.ActivityTracker
import tracking.ActivityTrackerCallbacks
import viewconfig.ViewIdConfig
import whitelist.PackageWhitelist

/**
 * Shared MMKV instance used by putToStore; it must be non-null by then, because each branch there
 * asserts the encode result with !!.
 */
@JvmField
var kvStore: MMKV? = null

/** The privacy popup on screen, set by SplashActivity and cleared when it is dismissed. */
@JvmField
var currentDialog: AdCallbackHolder? = null

/**
 * Volatile so a context set under the lock in initAppContext is seen by getAppContext's unlocked
 * null check on other threads.
 */
@Volatile
@JvmField
var appContext: Context? = null

@JvmField
var weakRef: WeakReference<Any>? = null

/**
 * Reads an on/off switch from the map stored under key 8554 of the channel's sparse configs. A
 * blank key, null channel, missing map, unknown value type or any exception all yield true, so
 * switches default to on. Booleans are returned as they are, Ints are true unless 0, and Strings
 * are true unless exactly "0". For example, 2 gives true, "0" gives false and "false" gives true.
 */
fun readBooleanConfig(
    configs: Channel?,
    key: String?
): Boolean
{
    if (key.isNullOrEmpty() || configs == null)
    {
        return true
    }
    try
    {
        val sparseConfigs = configs.configs
        var configMap: Map<*, *>? = null
        if (sparseConfigs != null)
        {
            // A null result from the cast leaves configMap null, so the code falls through to the
            // final return true.
            configMap = TypeCaster.cast(sparseConfigs.get(8554), Map::class.java, null) as Map<*, *>?
        }
        if (configMap != null)
        {
            val rawValue = configMap[key]

            if (rawValue is Boolean)
            {
                return rawValue
            }
            if (rawValue is Int)
            {
                return rawValue != 0
            }
            if (rawValue !is String)
            {
                return true
            }
            return rawValue != "0"
        }
    } catch (error: Throwable)
    {
        // Unreadable config falls back to enabled
    }
    return true
}

/**
 * True in two cases. The first is when the source's extras set dynamic_adapter_type to Int 1 and
 * the adapter does client bidding. The second is when they set wf_dynamic_adapter_type to Int 1
 * and the adapter's bidding type is 0. A null source, missing extras or non-Int values give false.
 */
fun usesDynamicAdapter(adapter: BiddingAdapter, source: AdSource?): Boolean
{
    if (source != null)
    {
        val dynamicType = source.extras()?.get("dynamic_adapter_type")
        val dynamicAdapter = dynamicType is Int && dynamicType == 1
        val clientBidding = adapter.isClientBidding()
        val waterfallType = source.extras()?.get("wf_dynamic_adapter_type")
        val waterfallDynamic = waterfallType is Int && waterfallType == 1
        // A throwing getBiddingType counts as not 0, so the waterfall case is skipped instead of
        // the exception escaping.
        val noBiddingType = try
        {
            adapter.getBiddingType() == 0
        } catch (error: Throwable)
        {
            false
        }
        if (dynamicAdapter && clientBidding || waterfallDynamic && noBiddingType)
        {
            return true
        }
    }
    return false
}

/**
 * With no argument, initAppContext can only fall back to ApplicationHolder.application, so this
 * still returns null when that is unset too.
 */
fun getAppContext(): Context?
{
    if (appContext == null)
    {
        initAppContext(null)
    }
    return appContext
}

/**
 * Returns an immutable one-element list; adding or removing throws UnsupportedOperationException.
 */
fun <T> singletonListOf(item: T): List<T>
{
    return java.util.Collections.singletonList(item)
}

/**
 * Returns an Intent or null, not a Boolean. It queries activities for the decoded action and keeps
 * those whose required permission is held and whose package has a non-empty id from
 * AdUtils.getPackageName. That id must equal the whitelist value for a pattern matching the
 * package name, and the package must not be this app. The result is the first candidate matching
 * the earliest pattern in preferredPackages, so LinkedHashMap insertion order sets the priority.
 * No match, or any exception (which is logged), gives null.
 */
fun canResolveIntent(context: Context, preferredPackages: LinkedHashMap<String, *>, alternateAction: Boolean): Intent?
{
    val action = AdUtils.decode(if (alternateAction) "" else "")
    val resolveInfos = context.packageManager.queryIntentActivities(Intent(action), 32)
    if (resolveInfos != null && resolveInfos.size != 0)
    {
        val candidates = ArrayList<Intent>()
        try
        {
            for (info in resolveInfos)
            {
                val activityInfo = info.activityInfo
                val permission = activityInfo.permission
                val launcherIntent = Intent(action)
                launcherIntent.setClassName(activityInfo.packageName, activityInfo.name)
                launcherIntent.addFlags(32)
                // Activities guarded by a permission this process lacks are skipped, because
                // starting them would fail with a SecurityException.
                if (!TextUtils.isEmpty(permission) &&
                    context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                )
                {
                    continue
                }
                val packageName = launcherIntent.component!!.packageName
                if (TextUtils.isEmpty(packageName))
                {
                    continue
                }
                val packageWhiteList = PackageWhitelist.trustedPackages
                val savedId = AdUtils.getPackageName(context, packageName)
                if (TextUtils.isEmpty(savedId))
                {
                    continue
                }
                // Keys are package patterns, values the expected id of that package
                for (pattern in packageWhiteList.keys)
                {
                    // matches requires the regex to cover the whole package name. Only a pattern
                    // that both matches and maps to savedId ends the search; a matching pattern
                    // with a different id lets later patterns be tried.
                    if (packageName.matches(Regex(pattern)) && savedId == packageWhiteList[pattern])
                    {
                        if (context.packageName != launcherIntent.component!!.packageName)
                        {
                            candidates.add(launcherIntent)
                        }
                        break
                    }
                }
            }
            // Patterns form the outer loop and candidates the inner one, so priority follows
            // preferredPackages' order and not the order queryIntentActivities returned.
            for (pattern in preferredPackages.keys)
            {
                for (intent in candidates)
                {
                    val packageName = intent.component!!.packageName
                    if (!TextUtils.isEmpty(packageName) && packageName.matches(Regex(pattern)))
                    {
                        return intent
                    }
                }
            }
        } catch (error: Throwable)
        {
            ErrorLogger.log(error)
        }
    }
    return null
}

/**
 * Synchronized so racing first calls set appContext only once, and later calls never replace an
 * existing value. A given context contributes its application context, so a passed Activity is not
 * retained.
 */
@Synchronized
fun initAppContext(context: Context?)
{
    if (appContext == null)
    {
        if (context != null)
        {
            appContext = context.applicationContext
            return
        }
        if (ApplicationHolder.application != null)
        {
            appContext = ApplicationHolder.application
        }
    }
}

/**
 * Parses one cubic-bezier coordinate. A non-numeric entry throws NumberFormatException from
 * toFloat, and a value outside 0..1, such as 1.2, throws IllegalArgumentException.
 */
fun parseControlPoint(items: Array<String>, index: Int): Float
{
    val point = items[index].toFloat()
    if (point < 0.0f || point > 1.0f)
    {
        throw IllegalArgumentException(
            "Motion easing control point value must be between 0 and 1; instead got: $point"
        )
    }
    return point
}

fun hasAndroidROrLater(): Boolean
{
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

/**
 * True for forms like path(...) or cubic-bezier(...): the keyword plus an opening parenthesis as
 * prefix, and a closing parenthesis as the last character. "path" alone gives false.
 */
fun String.startsWithKeyword(keyword: String): Boolean
{
    return startsWith("$keyword(") && endsWith(")")
}

/**
 * Both EventLevel objects and raw Ints map level 1 to 1, 2 to 101, 3 to 2, and any other level to
 * 10001. Any other receiver, including null, gives -1. For example, 3.getEventId() is 2.
 */
fun Any?.getEventId(): Int
{
    return if (this is EventLevel)
    {
        when (this.level)
        {
            1 -> 1
            2 -> 101
            3 -> 2
            else -> 10001
        }
    } else if (this is Int)
    {
        when (this)
        {
            1 -> 1
            2 -> 101
            3 -> 2
            else -> 10001
        }
    } else -1
}

/**
 * Sends SparseArray requests to the callback and returns a ViewIdConfig holding only two answers:
 * primary from id 271024 and secondary from id 271027, each 0 when the callback returns null.
 * Answers to the other ids are discarded. A null callback returns null, and a non-Int answer makes
 * its cast throw ClassCastException.
 */
fun readViewIdConfig(callback: Function<SparseArray<Any>, Any?>?): ViewIdConfig?
{
    if (callback == null)
    {
        return null
    }

    // The first request maps key -99999987 to 271021 and key -99999985 to the primitive int class;
    // its result is cast and dropped.
    val request = SparseArray<Any>()
    request.put(-99999987, 271021)
    val intType = Int::class.javaPrimitiveType
    request.put(-99999985, intType)
    callback.apply(request) as Int?

    // Asks the callback for the int stored under the given id
    fun requestInt(id: Int): Int?
    {
        val idRequest = SparseArray<Any>()
        com.umeng.commonsdk.fjWJDmy_2.HybZcZa(id, idRequest, -99999987, -99999985, intType)
        return callback.apply(idRequest) as Int?
    }

    val builder = ViewIdConfig()
    HashMap<Any, Any>()
    val primaryActView = requestInt(271024)
    builder.primary = primaryActView ?: 0
    val extrasRequest = SparseArray<Any>()
    com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271034, extrasRequest, -99999987, -99999985, Map::class.java)
    val extras = callback.apply(extrasRequest) as Map<*, *>?
    if (extras != null)
    {
        HashMap<Any?, Any?>(extras)
    }
    requestInt(271023)
    requestInt(271029)
    requestInt(271030)
    requestInt(271031)
    requestInt(271025)
    requestInt(271026)
    val secondaryActView = requestInt(271027)
    builder.secondary = secondaryActView ?: 0
    requestInt(271032)
    requestInt(271033)
    requestInt(271022)
    requestInt(271028)

    // A fresh ViewIdConfig receives only primary and secondary from the builder.
    val result = ViewIdConfig()
    result.primary = builder.primary
    result.secondary = builder.secondary
    return result
}

/**
 * Picks the MMKV encode overload matching the value's runtime type. Values of any other type,
 * including null, are ignored without a write.
 */
fun putToStore(
    key: String,
    value: Any?
)
{
    when (value)
    {
        is String -> kvStore?.encode(key, value)!!
        is Float -> kvStore?.encode(key, value)!!
        is Boolean -> kvStore?.encode(key, value)!!
        is Int -> kvStore?.encode(key, value)!!
        is Long -> kvStore?.encode(key, value)!!
        is Double -> kvStore?.encode(key, value)!!
        is ByteArray -> kvStore?.encode(key, value)!!
    }
}

/**
 * Runs the one-time ad setup. If AdManager is already initialized, callback runs at once.
 * Otherwise it is wrapped in a DeferredAction and handed to the flow controller that
 * GroMoreSdk.runWhenReady queues at the end.
 */
fun initAds(activity: SplashActivity, callback: SplashFlowCallback)
{
    if (AdManager.initialized)
    {
        callback.invoke()
        return
    }

    val deferredAction = DeferredAction(10, callback)
    val splashStep = SplashStep(5)
    val codeIds = AdCodeIds()
    codeIds.splashCodeId = ManifestMeta.getString(activity, "SPLASH_CODE_ID")
    codeIds.fullScreenCodeId = ManifestMeta.getString(activity, "FULL_SCREEN_CODE_ID")
    codeIds.rewardCodeId = ManifestMeta.getString(activity, "REWARD_CODE_ID")
    codeIds.bannerCodeId = ManifestMeta.getString(activity, "BANNER_CODE_ID")
    ManifestMeta.getString(activity, "INFO_CODE_ID")
    val adCodeIds = AdCodeIds(codeIds)
    // getIdentifier returns 0 when the app has no app_name string, and getString(0) then throws
    // Resources.NotFoundException.
    val appNameId = activity.resources.getIdentifier("app_name", "string", activity.packageName)
    val globalContext = Globals.globalContext
    var releasedHandle: Handle? = null
    // Debug mode and SDK logging both follow the app's debuggable flag, so both are off in
    // non-debuggable builds.
    val debuggable = (globalContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    val options = AdInitOptions()
    options.appName = activity.getString(appNameId)
    options.debug = debuggable
    options.logEnabled = debuggable
    options.channel = ManifestMeta.getString(activity, "MARKET_CHANNEL")
    options.track = ManifestMeta.getString(activity, "TRACK")
    options.appMark = ManifestMeta.getString(activity, "APP_MARK")
    options.apiAppId = ManifestMeta.getString(activity, "API_APP_ID")
    options.umengAppKey = ManifestMeta.getString(activity, "UMENG_APP_KEY")
    options.gromoreAppId = ManifestMeta.getString(activity, "GROMORE_APP_ID")
    options.codeIds = adCodeIds
    val channels = singletonListOf("xiaomi")
    val marketChannel = ManifestMeta.getString(activity, "MARKET_CHANNEL")
    // Only a MARKET_CHANNEL exactly equal to "xiaomi" takes this branch. Every other channel,
    // including null, gets useDefaultPrivacy below, so exactly one of the two ifs applies.
    if (channels.contains(marketChannel))
    {
        // Xiaomi builds get their own privacy rules
        val rules = PrivacyRules()
        rules.firstRule = PrivacyRule(26)
        rules.secondRule = PrivacyRule(27)
        rules.thirdRule = PrivacyRule(28)
        // The rules are copied field by field into a second PrivacyRules, so options holds its own
        // instance.
        val rulesCopy = PrivacyRules()
        rulesCopy.firstRule = rules.firstRule
        rulesCopy.secondRule = rules.secondRule
        rulesCopy.thirdRule = rules.thirdRule
        options.privacyRules = rulesCopy
    }
    if (!singletonListOf("xiaomi").contains(marketChannel))
    {
        options.useDefaultPrivacy = true
    }
    val config = AdInitConfig(options)

    val platform = AdManager.bridge
    Looper.myLooper()
    Looper.getMainLooper()
    // AdManager.context and config are set before teardown and controller creation, because later
    // steps read AdManager.context back.
    AdManager.context = activity.applicationContext
    AdManager.config = config

    // Stop whatever the previous controller still has running
    val previousRuntime = AdManager.settingsHolder.payload as SdkRuntime
    // Teardown runs under the old runtime's lock. It cancels the token and replaces it with
    // CancelToken.IDLE, drops the pending work, and detaches any active job, keeping its handle
    // for release.
    synchronized(previousRuntime) {
        val token = previousRuntime.token as CancelToken?
        token?.cancel()
        previousRuntime.token = CancelToken.IDLE
        previousRuntime.pending = null
        val activeJob = previousRuntime.activeJob as ActiveJob?
        if (activeJob != null)
        {
            SdkRuntime.detach(activeJob)
            releasedHandle = (previousRuntime.activeJob as ActiveJob).handle
            previousRuntime.activeJob = null
        }
    }
    // The handle's host is released outside the lock, and any exception from release is swallowed
    // so setup continues.
    if (releasedHandle != null)
    {
        try
        {
            (releasedHandle!!.host as Handle?)?.release()
        } catch (error: Throwable)
        {
        }
    }

    // The new controller becomes both the settings holder and the constants context before
    // anything below reads AdManager.settingsHolder.
    val controller = AdController(config)
    AdManager.settingsHolder = controller
    AdManager.constants.context = controller
    val trackerContext = AdManager.context
    val privacyRules = config.privacyRules
    if (trackerContext != null)
    {
        // The registered flag stops lifecycle callbacks being added twice across repeated runs. It
        // is only set when the application context really is an Application.
        if (!ActivityTracker.registered)
        {
            val applicationContext = trackerContext.applicationContext
            if (applicationContext is Application)
            {
                ActivityTracker.registered = true
                applicationContext.registerActivityLifecycleCallbacks(ActivityTrackerCallbacks())
            }
        }
    } else
    {
        ActivityTracker.mainHandler
    }
    val privacyTask = TaskRunnable(7, privacyRules)
    // Privacy rules are applied on the main thread: inline when already there, otherwise posted to
    // the tracker's main handler. When posted, they may run after GroMoreSdk.init below has
    // started.
    if (Looper.myLooper() == Looper.getMainLooper())
    {
        privacyTask.run()
    } else
    {
        ActivityTracker.mainHandler.post(privacyTask)
    }

    val sdkContext = AdManager.context
    // GroMore gets appId and secret from AdInitConfig, plus the display and tracking fields copied
    // one by one.
    val groMoreConfig = GroMoreConfig(config.appId, config.secret)
    groMoreConfig.title = config.appName
    groMoreConfig.channel = config.channel
    groMoreConfig.debug = config.debug
    groMoreConfig.codeIds = config.codeIds
    groMoreConfig.umengAppKey = config.umengAppKey
    groMoreConfig.track = config.track
    groMoreConfig.appMark = config.appMark
    GroMoreSdk.init(sdkContext, GroMoreSetup(groMoreConfig))

    val currentController = AdManager.settingsHolder
    val currentContext = AdManager.context
    if (currentContext != null)
    {
        val applicationContext = currentContext.applicationContext
        // The ready task prefers the application context and only uses the current context itself
        // when that is null.
        val readyContext = applicationContext ?: currentContext
        GroMoreSdk.runWhenReady(AdController(2, currentController, readyContext))
    }
    val preloadContext = AdManager.context
    val splashCodeId = config.codeIds.splashCodeId
    // initialized is set before GroMore reports ready, so a second initAds call during startup
    // invokes its callback at once instead of waiting.
    AdManager.initialized = true
    val flowController = AdController(deferredAction, splashStep, 23, false)
    GroMoreSdk.runWhenReady(InitListener(flowController))
}

/**
 * Family 1 gives a cut corner; 0 and every other value give a rounded one.
 */
fun createCorner(family: Int): CornerShape
{
    if (family != 0)
    {
        if (family != 1)
        {
            return RoundedCorner()
        }
        return CutCorner()
    }
    return RoundedCorner()
}

/**
 * Skips adding a throwable to itself, which Throwable.addSuppressed rejects with
 * IllegalArgumentException.
 */
fun Throwable.addSuppressedCompat(exception: Throwable)
{
    if (this !== exception)
    {
        this.addSuppressed(exception)
    }
}

/**
 * Returns the attribute's data only when the theme resolves it to a decimal integer. Hex integers,
 * other types and unresolved attributes return defaultValue.
 */
fun resolveInteger(context: Context, attribute: Int, defaultValue: Int): Int
{
    val value = ThemeAttrs.resolve(context, attribute)
    if (value != null && value.type == TypedValue.TYPE_INT_DEC)
    {
        return value.data
    }
    return defaultValue
}

/**
 * Builds extra user data for the GDT SDK from a location map. lng and lat must be Double and
 * loc_time must be Long; each is sent as a string unless absent, of another type, or equal to -1.
 * For example, a Float lat is dropped. shakable "0" is added only when shakable is false. A null
 * map sends nothing, while an empty map still sends an empty or shakable-only map.
 */
fun setLocationExtras(
    location: Map<*, *>?,
    shakable: Boolean,
)
{
    if (location != null)
    {
        val extras = HashMap<String, String>()
        val longitude = location["lng"]
        if (longitude is Double && longitude != -1.0)
        {
            extras["lng"] = longitude.toString()
        }
        val latitude = location["lat"]
        if (latitude is Double && latitude != -1.0)
        {
            extras["lat"] = latitude.toString()
        }
        val timestamp = location["loc_time"]
        if (timestamp is Long && timestamp != -1L)
        {
            extras["loc_time"] = timestamp.toString()
        }
        if (!shakable)
        {
            extras["shakable"] = "0"
        }
        GlobalSetting.setExtraUserData(extras)
    }
}

/**
 * Produces the lowercase hex of the MD5 digest, two characters per byte, so 16 digest bytes always
 * give 32 characters. For example, byte 0x0A gives "a", which is padded to "0a".
 */
fun md5Hex(bytes: ByteArray): String
{
    val digest = try
    {
        val instance = MessageDigest.getInstance("MD5")
        instance.reset()
        instance.update(bytes)
        instance.digest()
    } catch (error: NoSuchAlgorithmException)
    {
        throw RuntimeException(error)
    }
    val builder = StringBuilder()
    try
    {
        for (b in digest)
        {
            val hex = Integer.toHexString(b.toInt() and 0xff)
            if (hex.length == 1)
            {
                builder.append("0")
            }
            builder.append(hex)
            builder.append("")
        }
    } catch (error: Exception)
    {
    }
    return builder.toString()
}

/**
 * First drops every null intent and every intent no activity resolves for, mutating the caller's
 * list; if none remain, a FallbackIntents intent is added. It then tries each intent in order and
 * stops at the first launch that does not throw. onFailure runs after a failed launch only while
 * another intent remains, so a failure of the last one is only printed.
 */
fun launchFirstAvailable(
    context: Context,
    starter: ActivityStarter,
    intents: MutableList<Intent?>,
    requestCode: Int,
    onFailure: TaskRunnable?
)
{
    val iterator = intents.iterator()
    while (iterator.hasNext())
    {
        val intent = iterator.next()
        var resolvable = false
        if (intent != null)
        {
            val packageManager = context.packageManager
            if (packageManager != null)
            {
                // From API 33 the flags go through ResolveFlags.defaultOnly(); earlier versions
                // pass MATCH_DEFAULT_ONLY as an int.
                val useResolveFlags = Build.VERSION.SDK_INT >= 33
                resolvable = !(if (useResolveFlags)
                {
                    packageManager.queryIntentActivities(intent, ResolveFlags.defaultOnly())
                } else
                {
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                }).isEmpty()
            }
        }
        if (resolvable)
        {
            continue
        }
        iterator.remove()
    }
    if (intents.isEmpty())
    {
        intents.add(FallbackIntents.create())
    }
    val launchIterator = intents.iterator()
    while (launchIterator.hasNext())
    {
        val intent = launchIterator.next() ?: continue
        try
        {
            starter.startActivityForResult(intent, requestCode)
        } catch (error: Exception)
        {
            error.printStackTrace()
            if (launchIterator.hasNext() && onFailure != null)
            {
                onFailure.run()
            }
            continue
        }
        break
    }
}

/**
 * Returns fallback when the attribute does not resolve, and throws when it resolves to a
 * non-string. A string that is neither cubic-bezier(...) nor path(...) is loaded as an
 * interpolator resource by its resourceId. A bezier string needs exactly four comma-separated
 * values, each in 0..1. A path string goes to PathParser, which builds the curve.
 */
fun parseMotionInterpolator(context: Context, attribute: Int, fallback: Interpolator?): TimeInterpolator?
{
    val decodedValue1 = TypedValue()
    val resolved = context.theme.resolveAttribute(attribute, decodedValue1, true)
    if (!resolved)
    {
        return fallback
    }
    if (decodedValue1.type != TypedValue.TYPE_STRING)
    {
        throw IllegalArgumentException(
            "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
        )
    }
    val stringValue = java.lang.String.valueOf(decodedValue1.string)
    return if (!stringValue.startsWithKeyword("cubic-bezier") &&
        !stringValue.startsWithKeyword("path")
    )
    {
        AnimationUtils.loadInterpolator(
            context,
            decodedValue1.resourceId
        )
    } else
    {
        if (stringValue.startsWithKeyword("cubic-bezier"))
        {
            // 13 is the length of "cubic-bezier(", so "cubic-bezier(0.2,0,0,1)" leaves
            // "0.2,0,0,1", which gives four parts. An empty part left by a trailing comma is
            // dropped before the count check.
            val decodedValue2 = stringValue.substring(13, stringValue.length - 1)
                .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (decodedValue2.size != 4)
            {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " +
                            decodedValue2.size
                )
            }
            return PathInterpolatorCompat.create(
                parseControlPoint(decodedValue2, 0),
                parseControlPoint(decodedValue2, 1),
                parseControlPoint(decodedValue2, 2),
                parseControlPoint(decodedValue2, 3)
            )
        }
        if (stringValue.startsWithKeyword("path"))
        {
            // 5 is the length of "path(", so "path(M0,0 L1,1)" passes "M0,0 L1,1" to PathParser.
            return PathInterpolatorCompat.create(
                PathParser
                    .createPathFromPathData(
                        stringValue.substring(
                            5,
                            stringValue.length - 1
                        )
                    )
            )
        }
        throw IllegalArgumentException("Invalid motion easing type: $stringValue")
    }
}

/** The GDT adapters' names for [getEventId] and [readViewIdConfig]. */
fun mapStatusCode(value: Any?): Int = value.getEventId()

fun toViewIdConfig(callback: Function<SparseArray<Any>, Any?>?): ViewIdConfig? = readViewIdConfig(callback)
