@file:JvmName("AdUtils")

package app.ads.util2

import ad.compliance.AdBridge
import ad.loader.AdRequestHolder
import ads.mediation.AdRequestState
import ads.mediation.Cancelable
import adapter.init.MediationAdLoader
import app.ad.video.AdVideoOptions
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
import app.ads.core.AdConfigBuilder
import app.ads.core.AdManager
import app.ads.core.AdSwitchConfig
import app.ads.core.ImmutableAdConfig
import app.ads.core.InitListener
import app.ads.util.MainThreadHolder
import app.shortcuts.prefs.AppContextHolder
import app.wifi.ui.ForegroundAction
import bridge.BridgeRequest
import QuavaBex.SdkInitAction
import ad.compliance.DispatchRunnable
import ad.loader.DispatchingHelper
import com.braravik.wnwifi.splash.SplashActivity
import com.qq.e.comm.managers.setting.GlobalSetting
import com.tencent.mmkv.MMKV
import com.fenrizo.ads.gromore.AdConfig
import com.fenrizo.ads.gromore.AdRequestState as GroMoreRequestState
import com.fenrizo.ads.gromore.GroMoreSdk
import com.fenrizo.ads.gromore.IdentifierSet
import dialog.AdCallbackHolder
import event.EventLevel
import app.splash.SplashFlowCallback
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.function.Function
import meta.ManifestMeta
import tracking.ActivityTrackerCallbacks
import viewconfig.ViewIdConfig

@JvmField
var kvStore: MMKV? = null

/** The privacy popup on screen, set by SplashActivity and cleared when it is dismissed. */
@JvmField
var currentDialog: AdCallbackHolder? = null

@Volatile
@JvmField
var appContext: Context? = null

@JvmField
var weakRef: WeakReference<Any>? = null

fun usesDynamicAdapter(adapter: MediationAdLoader, source: AdVideoOptions?): Boolean
{
    if (source != null)
    {
        val dynamicType = source.extraMap?.get("dynamic_adapter_type")
        val dynamicAdapter = dynamicType is Int && dynamicType == 1
        val clientBidding = adapter.isClientBidding()
        val waterfallType = source.extraMap?.get("wf_dynamic_adapter_type")
        val waterfallDynamic = waterfallType is Int && waterfallType == 1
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

fun getAppContext(): Context?
{
    if (appContext == null)
    {
        initAppContext(null)
    }
    return appContext
}

fun <T> singletonListOf(item: T): List<T>
{
    return java.util.Collections.singletonList(item)
}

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
        if (AppContextHolder.globalContext != null)
        {
            appContext = AppContextHolder.globalContext
        }
    }
}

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

fun String.startsWithKeyword(keyword: String): Boolean
{
    return startsWith("$keyword(") && endsWith(")")
}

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

fun readViewIdConfig(callback: Function<SparseArray<Any>, Any?>?): ViewIdConfig?
{
    if (callback == null)
    {
        return null
    }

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
    builder.ctaViewId = primaryActView ?: 0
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
    builder.mediaViewId = secondaryActView ?: 0
    requestInt(271032)
    requestInt(271033)
    requestInt(271022)
    requestInt(271028)

    val result = ViewIdConfig()
    result.ctaViewId = builder.ctaViewId
    result.mediaViewId = builder.mediaViewId
    return result
}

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

fun initAds(activity: SplashActivity, callback: SplashFlowCallback)
{
    if (AdManager.initialized)
    {
        callback.invoke()
        return
    }

    val deferredAction = ForegroundAction(10, callback)
    val splashStep = SdkInitAction(5)
    val codeIds = IdentifierSet()
    codeIds.first = ManifestMeta.getString(activity, "SPLASH_CODE_ID")
    codeIds.second = ManifestMeta.getString(activity, "FULL_SCREEN_CODE_ID")
    codeIds.third = ManifestMeta.getString(activity, "REWARD_CODE_ID")
    codeIds.fourth = ManifestMeta.getString(activity, "BANNER_CODE_ID")
    ManifestMeta.getString(activity, "INFO_CODE_ID")
    val adCodeIds = IdentifierSet(codeIds)
    val appNameId = activity.resources.getIdentifier("app_name", "string", activity.packageName)
    val globalContext = AppContextHolder.globalContext
    var releasedHandle: AdBridge? = null
    val debuggable = (globalContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    val options = AdConfigBuilder()
    options.appName = activity.getString(appNameId)
    options.debugEnabled = debuggable
    options.logEnabled = debuggable
    options.userId = ManifestMeta.getString(activity, "MARKET_CHANNEL")
    options.region = ManifestMeta.getString(activity, "TRACK")
    options.version = ManifestMeta.getString(activity, "APP_MARK")
    options.appId = ManifestMeta.getString(activity, "API_APP_ID")
    options.token = ManifestMeta.getString(activity, "UMENG_APP_KEY")
    options.secret = ManifestMeta.getString(activity, "GROMORE_APP_ID")
    options.manager = adCodeIds
    val channels = singletonListOf("xiaomi")
    val marketChannel = ManifestMeta.getString(activity, "MARKET_CHANNEL")
    if (channels.contains(marketChannel))
    {
        // Xiaomi builds get their own privacy rules
        val rules = AdSwitchConfig()
        rules.splash = DispatchingHelper(26)
        rules.banner = DispatchingHelper(27)
        rules.video = DispatchingHelper(28)
        val rulesCopy = AdSwitchConfig()
        rulesCopy.splash = rules.splash
        rulesCopy.banner = rules.banner
        rulesCopy.video = rules.video
        options.switches = rulesCopy
    }
    if (!singletonListOf("xiaomi").contains(marketChannel))
    {
        options.enabled = true
    }
    val config = ImmutableAdConfig(options)

    val platform = AdManager.bridge
    Looper.myLooper()
    Looper.getMainLooper()
    AdManager.context = activity.applicationContext
    AdManager.config = config

    // Stop whatever the previous controller still has running
    val previousRuntime = AdManager.settingsHolder.payload as AdRequestHolder
    synchronized(previousRuntime) {
        val token = previousRuntime.slot as Cancelable?
        token?.cancel()
        previousRuntime.slot = Cancelable.noopCanceler
        previousRuntime.target = null
        val activeJob = previousRuntime.source as AdRequestState?
        if (activeJob != null)
        {
            AdRequestHolder.cancelRequest(activeJob)
            releasedHandle = (previousRuntime.source as AdRequestState).owner
            previousRuntime.source = null
        }
    }
    if (releasedHandle != null)
    {
        try
        {
            (releasedHandle!!.host as AdBridge?)?.release()
        } catch (error: Throwable)
        {
        }
    }

    val controller = BridgeRequest(config)
    AdManager.settingsHolder = controller
    AdManager.constants.context = controller
    val trackerContext = AdManager.context
    val privacyRules = config.switches
    if (trackerContext != null)
    {
        if (!ActivityTrackerCallbacks.registered)
        {
            val applicationContext = trackerContext.applicationContext
            if (applicationContext is Application)
            {
                ActivityTrackerCallbacks.registered = true
                applicationContext.registerActivityLifecycleCallbacks(ActivityTrackerCallbacks())
            }
        }
    } else
    {
        MainThreadHolder.mainHandler
    }
    val privacyTask = DispatchRunnable(7, privacyRules)
    if (Looper.myLooper() == Looper.getMainLooper())
    {
        privacyTask.run()
    } else
    {
        MainThreadHolder.mainHandler.post(privacyTask)
    }

    val sdkContext = AdManager.context
    val groMoreConfig = GroMoreRequestState(config.appId, config.secret)
    groMoreConfig.title = config.appName
    groMoreConfig.label = config.userId
    groMoreConfig.visible = config.debugEnabled
    groMoreConfig.settings = config.manager
    groMoreConfig.type = config.token
    groMoreConfig.url = config.region
    groMoreConfig.subtitle = config.version
    GroMoreSdk.init(sdkContext, AdConfig(groMoreConfig))

    val currentController = AdManager.settingsHolder
    val currentContext = AdManager.context
    if (currentContext != null)
    {
        val applicationContext = currentContext.applicationContext
        val readyContext = applicationContext ?: currentContext
        GroMoreSdk.runWhenReady(BridgeRequest(2, currentController, readyContext))
    }
    val preloadContext = AdManager.context
    val splashCodeId = config.manager.first
    AdManager.initialized = true
    val flowController = BridgeRequest(deferredAction, splashStep, 23, false)
    GroMoreSdk.runWhenReady(InitListener(flowController))
}

fun Throwable.addSuppressedCompat(exception: Throwable)
{
    if (this !== exception)
    {
        this.addSuppressed(exception)
    }
}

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
