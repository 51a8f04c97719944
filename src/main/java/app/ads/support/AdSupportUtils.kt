/*
 * Top-level helpers for the ad layer: network and app-signature checks, ad-key validation against
 * GroMore SDK settings, a plugin hand-off for the GDT adapter, HTTP method tests, query-string and
 * Base64 encoding, SHA-1 hashing and keyboard hiding. The helpers are independent and need no call
 * order. getOrCreateCache guards a shared registry with a lock, and loadGdtAdapter writes
 * AdUtils.verbose. Errors in the system-service and hashing helpers go through
 * PermissionUtils.rethrowIfFatal and then become false or an empty string.
 */
package app.ads.support

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.util.Base64
import android.util.SparseArray
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ad.video.AdVideoOptions
import app.ads.core.AdKeyValidator
import app.ads.core.AdResult
import app.ads.core.AdType
import app.ads.util.AdUtils
import app.permission.PermissionUtils
import cache.AdCache
import cache.CacheHolder
import callback.AdCallback
import channel.Channel
import com.fenrizo.ads.gromore.GroMoreSdk
import common.HashUtils
import enumutil.EnumOrdinal
import mapping.TypeMapping
import mediation.MediationBaseAdapter
import mediation.ObjectUnwrapper
import java.security.MessageDigest

abstract class AdSupportUtils : Channel

var canLog: Boolean = false
var cachedBoolean: Boolean? = null
var flag: Boolean = false

/**
 * Returns true whenever any active NetworkInfo exists, without checking whether it is connected; a
 * null context or a failing service lookup gives false.
 */
fun isNetworkAvailable(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    val activeNetworkInfo: NetworkInfo?
    try {
        activeNetworkInfo = (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
    } catch (e: Throwable) {
        PermissionUtils.rethrowIfFatal(e)
        return false
    }
    return activeNetworkInfo != null
}

fun loadGdtAdapter(
    context: Context?,
    options: AdVideoOptions?,
    function: java.util.function.Function<*, *>?,
    adapter: MediationBaseAdapter?,
    callback: AdCallback?
) {
    // The plugin path runs only when extraMap has load_type set to the plugin value and a function
    // is supplied; the verbose flag is updated on every call, plugin or not.
    val extraMap = options?.extraMap
    val isGdtPlugin = TextUtils.equals(
        extraMap?.get("load_type") as String?,
        "load_plugin_gdt_adapter_v2"
    ) && function != null
    AdUtils.verbose = extraMap?.get("load_can_log").let { it is Boolean && it == true }
    var loaded = if (!isGdtPlugin) {
        false
    } else if (context != null && function != null) {
        val sparseArray = SparseArray<Any?>()
        sparseArray.put(-99999987, 20000)
        sparseArray.put(-99999985, null)
        // An ObjectUnwrapper adapter is stored as its wrapped value, so the function receives the
        // inner object rather than the wrapper.
        sparseArray.put(10010, (adapter as Any?).let { if (it is ObjectUnwrapper) it.value else it })
        sparseArray.put(10011, "gdt")
        sparseArray.put(10000, context)
        (function as java.util.function.Function<Any, Any>).apply(sparseArray)
        true
    } else {
        false
    }
    // When the plugin function ran, the callback is not called here; every other case, including a
    // null context, completes through the callback, which must then be non-null.
    val handled = isGdtPlugin && loaded
    if (handled)
        return
    callback!!.onComplete()
}

fun getAppSignature(context: Context?, str: String?): String {
    // A null or empty package name gives an empty string without touching the context; otherwise
    // the MD5 hex of the first signature is returned, or an empty string when there is none or the
    // lookup fails.
    if (TextUtils.isEmpty(str))
        return ""
    return try {
        val signatures = context!!.packageManager.getPackageInfo(str!!, 64).signatures!!
        if (signatures.size > 0)
            HashUtils.md5Hex(signatures[0].toByteArray())
        else ""
    } catch (e: Throwable) {
        PermissionUtils.rethrowIfFatal(e)
        ""
    }
}

fun getOrCreateCache(str: String): AdCache {
    val cacheRegistry = CacheHolder.registry
    // Creation and lookup share one lock on the registry, so concurrent callers with the same name
    // get the same AdCache instance.
    synchronized(cacheRegistry) {
        val map = cacheRegistry.map as HashMap<String, AdCache>
        if (!map.containsKey(str)) {
            map[str] = AdCache(cacheRegistry, str)
        }
        return map[str] as AdCache
    }
}

fun hasInputType(editText: EditText): Boolean {
    return editText.inputType != 0
}

fun allowsRequestBody(method: String): Boolean {
    return (method != "GET" && method != "HEAD")
}

/**
 * Returns null when the key is acceptable, otherwise the error result. AdKeyValidator's verdict
 * wins, and the issued-key check runs only after it passes.
 */
fun validateAdKey(type: Int, id: String, businessKey: String?): AdResult? {
    // 0 stands for no type
    val adType: AdType? = when (type) {
        0 -> null
        else -> {
            when (TypeMapping.cases[EnumOrdinal.ordinal(type)]) {
                1 -> AdType(1, 1, id)
                2 -> AdType(2, 1, id)
                3 -> AdType(3, 1, id)
                4 -> AdType(4, 1, id)
                5 -> AdType(5, 1, id)
                6 -> AdType(6, 1, id)
                else -> null
            }
        }
    }
    val validate = AdKeyValidator.validate(adType, businessKey)
    if (validate != null)
        return validate
    val state = GroMoreSdk.stateHolder.instance
    val testMode = synchronized(state) {
        state.settings?.testMode ?: 0
    }
    val slotEnabled = GroMoreSdk.isSlotEnabled(businessKey)
    // A nonzero test mode skips the issued-key check, so for example testMode 1 with a disabled
    // slot still returns null.
    if (testMode == 0 && !slotEnabled) {
        return AdResult(-9106, 0, "Ad business key is not issued in complianceKeys.")
    }
    return null
}

/**
 * Compares the slice array[offset until offset + length] to expected element by element with
 * equals; a length mismatch fails before any index is read.
 */
fun equalsAt(array: Array<Any?>, offset: Int, length: Int, expected: List<*>): Boolean {
    if (length != expected.size) {
        return false
    }
    for (index in 0 until length) {
        if (array[offset + index] != expected[index]) {
            return false
        }
    }
    return true
}

fun collectionToString(array: Array<Any?>, offset: Int, count: Int, self: Collection<*>): String {
    val sb = StringBuilder(2 + count * 3)
    sb.append("[")
    for (j in 0 until count) {
        if (j > 0) {
            sb.append(", ")
        }
        val element = array[offset + j]
        // A reference to the owning collection is printed as text instead of appended, which
        // avoids infinite recursion through its toString; count 2 gives "[a, b]".
        if (element === self) {
            sb.append("(this Collection)")
        } else {
            sb.append(element)
        }
    }
    return sb.append("]").toString()
}

/**
 * Pairs with an empty key or value are dropped and nothing is URL-encoded, so {a=1, b=""} yields
 * "a=1"; pair order follows HashMap iteration.
 */
fun toQueryString(map: HashMap<String, String?>): String {
    val sb = StringBuilder()
    for (key in map.keys) {
        val value = map[key]
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (sb.length != 0) {
                sb.append("&")
            }
            sb.append(key)
            sb.append("=")
            sb.append(value)
        }
    }
    return sb.toString()
}

/**
 * This set differs from allowsRequestBody: OPTIONS is accepted there but not here.
 */
fun isBodyMethod(method: String): Boolean {
    return method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"
}

fun base64Decode(str: String?): String {
    // Decodes with default flags and builds the text as UTF-8.
    return String(Base64.decode(str, 0))
}

fun base64Encode(bytes: ByteArray): String {
    val sb = StringBuilder()
    val bytesLen = bytes.size * 8
    // leftbits_left counts the bits still unread in the current byte after a group, and
    // leftbits_avail counts how many bits the next group still needs from that byte.
    var leftbits_left = 0
    var bytesNum = 0
    var bitsDone = 0
    var b: Byte = 0
    var leftbits_avail = 6
    var leftbits: Int
    // Emits one 6-bit group per pass, joining bits across byte boundaries where needed
    do {
        if (leftbits_left > 0 && leftbits_avail > 0) {
            val high = (bytes[bytesNum].toInt() and 255) shl leftbits_avail
            bytesNum++
            val low = bytes[bytesNum].toInt() and 255
            leftbits_left = 8 - leftbits_avail
            b = ((high or (low shr leftbits_left)) and 63).toByte()
            leftbits_avail = 6 - leftbits_left
        } else if (leftbits_left == 0) {
            b = ((bytes[bytesNum].toInt() and 255) shr (8 - leftbits_avail)).toByte()
            leftbits_left = 2
            leftbits_avail = 4
        } else if (leftbits_avail == 0) {
            b = (bytes[bytesNum].toInt() and 63).toByte()
            leftbits_left = 0
            leftbits_avail = 6
        }
        sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".get(b.toInt()))
        bitsDone += 6
        bytesNum = bitsDone / 8
        leftbits = bytesLen - bitsDone
    } while (leftbits >= 6)
    // Trailing bits are shifted left and zero-filled. For the single byte 0xFF, the loop emits "/"
    // from the top six bits, the remaining two bits become 48 = "w", and the padding gives "/w==".
    if (leftbits > 0) {
        sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"[(bytes[bytes.size - 1].toInt() shl (6 - leftbits)) and 63])
    }
    // bytesLen counts bits, and bits mod 3 gives the padding count: 2 for one byte, 1 for two and
    // 0 for three.
    for (i in 0 until bytesLen % 3) {
        sb.append("=")
    }
    return sb.toString()
}

fun hideKeyboard(activity: Activity) {
    val systemService = activity.getSystemService("input_method") as InputMethodManager
    // The keyboard is hidden only when the input method is active and a focused view has a window
    // token.
    if (systemService.isActive && activity.currentFocus != null && activity.currentFocus!!.windowToken != null) {
        systemService.hideSoftInputFromWindow(
            activity.currentFocus!!.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

fun sha1Hex(bytes: ByteArray?): String {
    try {
        val byteData = MessageDigest.getInstance("SHA-1").digest(bytes)
        val sb = StringBuilder()
        val length = byteData.size
        for (i in 0 until length) {
            // Formats each digest byte as two lowercase hex digits; the 40-character result is
            // uppercased before returning.
            sb.append(String.format("%02x", byteData[i]))
        }
        return sb.toString().uppercase()
    } catch (e: Exception) {
        PermissionUtils.rethrowIfFatal(e)
        return ""
    }
}
