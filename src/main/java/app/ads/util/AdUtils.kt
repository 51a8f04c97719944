/*
 * Provides a base of ad lifecycle callbacks plus static helpers used across ad and permission
 * code. The helpers check by reflection whether an SDK object exposes optional methods, and parse
 * HTTP status lines into OkHttp status objects. They choose system settings intents for a group of
 * permissions, tint icon buttons inside a TextInputLayout, move cookies in and out of the WebView
 * cookie store, and compare dotted SDK versions. They also read typed bidding values from maps
 * with defaults and pick slot ids. The two mutable flags `verbose` and `logEnabled` are the only
 * shared state, and they decide whether the log helpers, including the warning `hasMethod` writes,
 * produce any output.
 */
package app.ads.util

import QuavaBex.SdkInitAction
import adapter.init.MediationAdLoader
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import app.ads.util2.AppUtils
import app.ads2.AdvancedAdManager
import app.permission.PermissionUtils
import capret.StringUtils
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.model.AdExposureFailedReason
import com.fenrizo.ads.gromore.GroMoreSdk
import app.ads.core.AdResult
import app.ads.support.base64Decode
import okhttp3.internal.http.StatusLine as LoadRequest
import mediation.MediationAdSlotValueSet
import mediation.ViewIdConfig
import permission.Permission
import rom.DeviceRom
import java.net.ProtocolException
import java.util.Arrays
import java.util.Collections
import java.util.function.Function
import okhttp3.Protocol
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses must implement onAdLoad, onAdResult and onAdDestroy; every other callback is an open
 * no-op, so a subclass overrides only the events it cares about.
 */
abstract class AdUtils {

    open fun onAdLoaded() {}

    open fun onAdClosed() {}

    open fun onPriceUpdate(x: Float, y: Float) {}

    abstract fun onAdLoad()

    open fun onAdReward() {}

    open fun onAdError(code: Int, message: String?, fatal: Boolean) {}

    abstract fun onAdResult(result: AdResult)

    open fun onAdExpose() {}

    open fun onAdDismiss() {}

    abstract fun onAdDestroy()

    companion object {

        @JvmStatic
        fun requestPermissionPage(activity: Activity, msg: String?) {
            // A null message is replaced by an empty string before it reaches the manager, so the
            // callee never sees null.
            AdvancedAdManager.runIfActive(msg ?: "", activity, SdkInitAction(1))
        }

        // Uses javaPrimitiveType so the lookup matches a method declared with two primitive long
        // parameters; a method taking boxed java.lang.Long would not be found.
        @JvmStatic
        fun supportsBidEcpm(target: Any?): Boolean = hasMethod(
            target,
            "setBidEcpm",
            Long::class.javaPrimitiveType!!,
            Long::class.javaPrimitiveType!!
        )

        // True only when the runtime class has a public reportAdExposureFailed whose parameters
        // are a primitive int followed by AdExposureFailedReason.
        @JvmStatic
        fun hasReportExposureFailed(target: Any?): Boolean = hasMethod(
            target,
            "reportAdExposureFailed",
            Int::class.javaPrimitiveType!!,
            AdExposureFailedReason::class.java
        )

        // Class.getMethod finds only public methods, inherited ones included, and needs an exact
        // parameter type match. A null target or a null or empty name returns false without
        // reflection. A missing method is reported through logWarning, which prints only while
        // logEnabled is set.
        @JvmStatic
        fun hasMethod(target: Any?, methodName: String?, vararg parameterTypes: Class<*>): Boolean {
            if (target == null || TextUtils.isEmpty(methodName)) {
                return false
            }
            val javaClass: Class<*> = target.javaClass
            return try {
                javaClass.getMethod(methodName, *parameterTypes)
                true
            } catch (e: NoSuchMethodException) {
                logWarning("-------ks_no_method --------- " + e.message)
                false
            }
        }

        /**
         * Parses an HTTP status line such as "HTTP/1.1 200 OK", "ICY 200 OK" or "SOURCETABLE 200 OK".
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): LoadRequest {
            // For "HTTP/1.1 200 OK", index 7 holds '1' and gives HTTP_1_1, index 8 must be a
            // space, and the code is read from indices 9 to 12. Index 12 is a space, and the
            // message "OK" starts at index 13.
            val codeStart: Int
            val protocol: Protocol
            if (StringUtils.startsWith(statusLine, "HTTP/1.", false)) {
                codeStart = 9
                // Checking the length first keeps statusLine[8] in range; a line shorter than nine
                // characters is rejected before it is indexed.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Subtracting '0' turns the minor-version character into its digit, so only
                // "HTTP/1.0" and "HTTP/1.1" are accepted.
                protocol = when (statusLine[7] - '0') {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
            } else if (StringUtils.startsWith(statusLine, "ICY ", false)) {
                // An "ICY " line has no version field, so it is mapped to HTTP_1_0 and its code
                // starts right after the four-character prefix.
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            } else if (StringUtils.startsWith(statusLine, "SOURCETABLE ", false)) {
                protocol = Protocol.HTTP_1_1
                codeStart = 12
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // The status code is always exactly three characters, so "HTTP/1.1 20" is rejected by
            // the length check that follows.
            val codeEnd = codeStart + 3
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // A null result from StringUtils.toIntOrNull, for example for three characters that
            // are not digits, becomes the same ProtocolException as every other malformed line.
            val code: Int = StringUtils.toIntOrNull(statusLine.substring(codeStart, codeEnd))
                ?: throw ProtocolException("Unexpected status line: $statusLine")
            var message = ""
            // The message is optional. "HTTP/1.1 200" ends at codeEnd and keeps the empty message,
            // while anything after the code must begin with a space.
            if (statusLine.length > codeEnd) {
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // codeStart + 4 equals codeEnd + 1, so the separating space is skipped and only
                // the reason text is kept.
                message = statusLine.substring(codeStart + 4)
            }
            return LoadRequest(protocol, code, message)
        }

        @JvmStatic
        fun toOrientation(value: Int): Int {
            // Maps 1 to 4 and 2 to 3; every other input, including 0, returns -1.
            return if (value != 1) {
                if (value != 2) -1 else 3
            } else 4
        }

        @JvmStatic
        fun toScaleType(value: Int): ImageView.ScaleType {
            // Inputs 0 to 3 map to the FIT_* types and 5 and 6 to the crop and inside types. Value
            // 4, negative values and values above 6 all fall through to CENTER.
            return when (value) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        const val STATUS_NONE = 0

        @JvmStatic
        fun defaultPermissionIntents(context: Context): ArrayList<Intent> {
            // Builds four intents in a fixed order: app details with no permission extras because
            // null is passed, then manage applications, application settings and the general
            // settings screen.
            val arrayList = ArrayList<Intent>(4)
            arrayList.add(buildAppDetailsIntent(context, null))
            arrayList.add(buildManageApplicationsIntent())
            arrayList.add(buildApplicationSettingsIntent())
            arrayList.add(buildSettingsIntent())
            return arrayList
        }

        /**
         * Returns the settings intents shared by all applicable permissions,
         * or the default settings intents when they differ.
         */
        @JvmStatic
        fun resolveSettingsIntents(context: Context, list: List<Permission>, isSpecialAuth: Boolean): List<Intent> {
            // With no permissions there is nothing to compare, so the generic list is returned.
            if (list.isEmpty()) {
                return defaultPermissionIntents(context)
            }
            // Removal happens on this copy while the loop walks the original list, so removing
            // entries does not disturb the iteration.
            val arrayList = ArrayList(list)
            for (value in list) {
                // A permission whose maxSdkVersion is below the running SDK_INT is dropped from
                // the comparison entirely.
                if (value.maxSdkVersion < Build.VERSION.SDK_INT) {
                    arrayList.remove(value)
                    continue
                }
                val alternatives = value.alternatives
                if (alternatives != null && !alternatives.isEmpty()) {
                    // Alternatives are dropped only when this permission or one of them has status 2
                    if (value.getStatus(context) != 2 && alternatives.none { it.getStatus(context) == 2 }) {
                        continue
                    }
                    // Only the alternatives are removed from the copy; the permission that lists
                    // them stays unless it appears among its own alternatives.
                    arrayList.removeAll(alternatives)
                }
            }

            // Every permission may have been filtered out, and then the defaults apply as they do
            // for empty input.
            if (arrayList.isEmpty()) {
                return defaultPermissionIntents(context)
            }
            if (arrayList.size == 1) {
                return arrayList[0].buildIntents(context, isSpecialAuth)
            }
            // Walks the remaining permissions pairwise, comparing each intent list with the
            // previous one position by position. With three permissions that each build [A, B],
            // the last list is returned. If the second builds only [A], the sizes differ and the
            // loop falls through to the defaults.
            var previousIntents: List<Intent> = arrayList[0].buildIntents(context, isSpecialAuth)
            var i = 1
            outer@ while (i < arrayList.size) {
                val intents: List<Intent> = arrayList[i].buildIntents(context, isSpecialAuth)
                if (intents.size != previousIntents.size) {
                    break
                }
                var j = 0
                while (true) {
                    if (j >= intents.size) {
                        if (i == arrayList.size - 1) {
                            return intents
                        }
                        i++
                        previousIntents = intents
                        continue@outer
                    }
                    // filterEquals compares action, data, type, class and categories but not
                    // extras, so intents that differ only in extras still count as the same.
                    if (!intents[j].filterEquals(previousIntents[j])) {
                        break@outer
                    }
                    j++
                }
            }
            return defaultPermissionIntents(context)
        }

        @JvmStatic
        fun updateClickableState(button: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
            // The button is focusable when it has click listeners or a non-null long-click
            // listener is passed; the listener itself is only tested for null and is not installed
            // here.
            var focusable = false
            val hasClickListeners = ViewCompat.hasOnClickListeners(button)
            val hasLongClickListener = onLongClickListener != null

            if (hasClickListeners || hasLongClickListener) {
                focusable = true
            }

            button.isFocusable = focusable
            button.isClickable = hasClickListeners
            button.isPressable = hasClickListeners
            button.isLongClickable = hasLongClickListener
            // The values 1 and 2 are ViewCompat's IMPORTANT_FOR_ACCESSIBILITY_YES and
            // IMPORTANT_FOR_ACCESSIBILITY_NO, so a button with no listeners is hidden from
            // accessibility services.
            val importance = if (focusable) {
                1
            } else {
                2
            }
            ViewCompat.setImportantForAccessibility(button, importance)
        }

        @JvmStatic
        fun syncCookies(context: Context, map: HashMap<String, String>) {
            // An empty map returns before any cookie manager is created or touched.
            if (map.size == 0) {
                return
            }
            // CookieSyncManager.createInstance is called before CookieManager.getInstance, the
            // setup the legacy sync manager expects.
            CookieSyncManager.createInstance(context)
            val instance = CookieManager.getInstance()
            instance.setAcceptCookie(true)
            // Each key is passed as the cookie URL and its value as the cookie string; entries
            // with an empty key or value are skipped.
            for (str in map.keys) {
                if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(map[str])) {
                    instance.setCookie(str, map[str])
                }
            }
            // flush writes the accepted cookies to persistent storage instead of waiting for the
            // store's own write.
            instance.flush()
        }

        @JvmStatic
        fun buildSettingsIntent(): Intent {
            return Intent("android.settings.SETTINGS")
        }

        @JvmStatic
        fun buildAppDetailsIntent(context: Context, permissions: Array<Permission>?): Intent {
            // The data URI comes from AppUtils.packageUri, which points the settings screen at
            // this app.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = AppUtils.packageUri(context)
            // Permission extras are attached only for a non-empty array and when DeviceRom.romId
            // equals this exact constant; on any other ROM the intent carries just the package
            // URI.
            if (permissions != null && permissions.isNotEmpty() && DeviceRom.romId == -1680767897) {
                val bundle = Bundle()
                val arrayList = ArrayList<String>()
                for (permission in permissions) {
                    arrayList.add(permission.permissionName)
                }
                // The names go in a "permissionList" string array list alongside an
                // "isGetPermission" flag set to true.
                bundle.putStringArrayList("permissionList", arrayList)
                intent.putExtras(bundle)
                intent.putExtra("isGetPermission", true)
            }
            return intent
        }

        @JvmStatic
        fun buildPermissionEditorIntent(context: Context): Intent {
            // Packed Xiaomi rom
            return Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.packageName)
        }

        @JvmStatic
        fun buildApplicationSettingsIntent(): Intent {
            return Intent("android.settings.APPLICATION_SETTINGS")
        }

        @JvmStatic
        fun buildManageApplicationsIntent(): Intent {
            return Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS")
        }

        // Tints the button's icon from colorStateList, matched against the combined drawable
        // states of the layout and the button.
        @JvmStatic
        fun applyIconTint(
            inputLayout: TextInputLayout,
            checkableImageButton: CheckableImageButton,
            colorStateList: ColorStateList?,
            mode: PorterDuff.Mode?
        ) {
            var drawable = checkableImageButton.drawable
            if (drawable != null) {
                // Wrapping and mutating keeps the tint from leaking into other users of the same
                // drawable's shared constant state.
                drawable = DrawableCompat.wrap(drawable).mutate()
                if (colorStateList != null && colorStateList.isStateful) {
                    val drawableState = inputLayout.drawableState
                    val drawableState2 = checkableImageButton.drawableState
                    // The merged array holds the layout's states followed by the button's. A
                    // stateful list is resolved once against it and pinned to a single color, so
                    // later state changes do not re-tint until this runs again.
                    val mergeDrawableStates = Arrays.copyOf(drawableState, drawableState.size + drawableState2.size)
                    System.arraycopy(drawableState2, 0, mergeDrawableStates, drawableState.size, drawableState2.size)
                    DrawableCompat.setTintList(
                        drawable,
                        ColorStateList.valueOf(
                            colorStateList.getColorForState(
                                mergeDrawableStates,
                                colorStateList.defaultColor
                            )
                        )
                    )
                } else {
                    // A non-stateful list is applied directly; a null list is passed through as
                    // well, which clears any existing tint list.
                    DrawableCompat.setTintList(drawable, colorStateList)
                }
                // A null mode leaves the drawable's current tint mode unchanged.
                if (mode != null) {
                    DrawableCompat.setTintMode(drawable, mode)
                }
            }
            // The drawable is set again only when wrapping produced a new object, which avoids
            // redundant image updates.
            if (checkableImageButton.drawable !== drawable) {
                checkableImageButton.setImageDrawable(drawable)
            }
        }

        @JvmStatic
        fun tintIconWithState(
            textInputLayout: TextInputLayout,
            checkableImageButton: CheckableImageButton,
            colorStateList: ColorStateList?
        ) {
            val drawable2 = checkableImageButton.drawable
            // Returns without change when there is no drawable, no list, or a list that does not
            // vary by state. Unlike applyIconTint, it never clears a tint or changes the tint
            // mode.
            if (checkableImageButton.drawable == null || colorStateList == null || !colorStateList.isStateful) {
                return
            }
            val drawableState = textInputLayout.drawableState
            val drawableState2 = checkableImageButton.drawableState
            val mergeDrawableStates = Arrays.copyOf(drawableState, drawableState.size + drawableState2.size)
            System.arraycopy(drawableState2, 0, mergeDrawableStates, drawableState.size, drawableState2.size)
            // The color comes from the same merged layout and button states, and the list's
            // default color is used when no state entry matches.
            val colorForState = colorStateList.getColorForState(mergeDrawableStates, colorStateList.defaultColor)
            val mutate = DrawableCompat.wrap(drawable2).mutate()
            DrawableCompat.setTintList(mutate, ColorStateList.valueOf(colorForState))
            checkableImageButton.setImageDrawable(mutate)
        }

        @JvmStatic
        fun allPermissionsGranted(
            context: Context,
            list: List<Permission>
        ): Boolean {
            // An empty list returns false, so "all granted" is never vacuously true.
            if (list.isEmpty()) {
                return false
            }
            for (permission in list) {
                // Stops at the first permission that is not granted; later permissions are not
                // checked.
                if (!permission.isGranted(context, true)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isSdkVersionAtLeast(minimumVersion: String?): Boolean {
            var sdkVersion: String? = "0.0"
            try {
                // If the SDK call throws, sdkVersion keeps "0.0". A null or empty result is caught
                // by the emptiness check below and returns false.
                sdkVersion = KsAdSDK.getSDKVersion()
            } catch (e: Throwable) {
            }
            if (TextUtils.isEmpty(sdkVersion) || TextUtils.isEmpty(minimumVersion)) {
                return false
            }
            // Dot-separated parts are compared as numbers; a missing or unparsable part counts as 0
            val sdkParts = sdkVersion!!.split(".")
            val minimumParts = minimumVersion!!.split(".")
            val partCount = Math.max(sdkParts.size, minimumParts.size)
            var comparison = 0
            for (index in 0 until partCount) {
                val sdkPart = if (index < sdkParts.size) {
                    try {
                        sdkParts[index].toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                } else {
                    0
                }
                val minimumPart = if (index < minimumParts.size) {
                    try {
                        minimumParts[index].toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                } else {
                    0
                }
                if (sdkPart != minimumPart) {
                    // The first differing part decides the result; if every part is equal,
                    // comparison stays 0 and the method returns true.
                    comparison = Integer.compare(sdkPart, minimumPart)
                    break
                }
            }
            return comparison >= 0
        }

        @JvmStatic
        fun isClientBiddingAdapter(loader: MediationAdLoader?, slotValueSet: MediationAdSlotValueSet?): Boolean {
            if (loader == null || slotValueSet == null) {
                return false
            }
            // The extras object is checked before extraMap is read. Only an Int of 1 counts, so a
            // Long or String 1 in the map does not enable this path.
            val adapterType = if (slotValueSet.extras != null) slotValueSet.extraMap?.get("dynamic_adapter_type") else null
            val isDynamicAdapter = adapterType is Int && adapterType == 1
            val isClientBidding = loader.isClientBidding()
            val waterfallType = if (slotValueSet.extras != null) slotValueSet.extraMap?.get("wf_dynamic_adapter_type") else null
            val isWaterfallDynamic = waterfallType is Int && waterfallType == 1
            // A throw while reading biddingType is treated as not client type instead of escaping.
            val isClientType = try {
                loader.biddingType == 0
            } catch (e: Throwable) {
                false
            }
            // Either path is enough: a dynamic adapter with a client-bidding loader, or a
            // waterfall dynamic adapter whose bidding type is 0.
            return (isDynamicAdapter && isClientBidding) || (isWaterfallDynamic && isClientType)
        }

        @JvmStatic
        fun getFailureCode(map: Map<String, Any?>): Int {
            val str = map["failureCode"]
            // The safe cast falls back to 0 when the key is missing or holds something other than
            // an Int.
            return (str as? Int) ?: 0
        }

        @JvmStatic
        fun getLossBidEcpm(map: Map<String, Any?>): Long {
            val str = map["lossBidEcpm"]
            // Only a Double is accepted, so a Long or Int stored under the key yields 0. toLong
            // truncates, so 123.9 becomes 123.
            return (str as? Double)?.toLong() ?: 0L
        }

        @JvmStatic
        fun getBidEcpmInt(map: Map<String, Any?>): Int {
            val str = map["bidEcpm"]
            // Same lookup as getBidEcpm but narrowed to Int. A Double beyond the Int range is
            // clamped by toInt rather than overflowing.
            return (str as? Double)?.toInt() ?: 0
        }

        @JvmStatic
        fun getBidEcpm(map: Map<String, Any?>): Long {
            val str = map["bidEcpm"]
            return (str as? Double)?.toLong() ?: 0L
        }

        @JvmStatic
        fun getAdnName(map: Map<String, Any?>): String {
            val str = map["adnName"]
            // A missing or non-String value falls back to "other".
            return (str as? String) ?: "other"
        }

        @JvmStatic
        fun getAdType(map: Map<String, Any?>): Int {
            val str = map["adType"]
            // A missing or non-Int value falls back to 2.
            return (str as? Int) ?: 2
        }

        @JvmStatic
        fun parseConfig(function: Function<SparseArray<Any?>, Any?>?): ViewIdConfig? {
            if (function == null) {
                return null
            }
            val sparseArray = SparseArray<Any?>()
            sparseArray.put(-99999987, 271021)
            val intClass = Int::class.java
            sparseArray.put(-99999985, intClass)
            // The cast is `as Int?`, so a reply of any other non-null type throws
            // ClassCastException out of this method.
            val intValue = function.apply(sparseArray) as Int?

            val viewIdConfig = ViewIdConfig()
            val emptyMap = Collections.emptyMap<Any?, Any?>()
            HashMap<Any?, Any?>()

            val sparseArray2 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271024, sparseArray2, -99999987, -99999985, intClass)
            val value2 = function.apply(sparseArray2) as Int?

            val sparseArray3 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271034, sparseArray3, -99999987, -99999985, Map::class.java)
            val map = function.apply(sparseArray3) as Map<*, *>?
            if (map != null) {
                HashMap<Any?, Any?>(map)
            }

            val sparseArray4 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271023, sparseArray4, -99999987, -99999985, intClass)
            val value4 = function.apply(sparseArray4) as Int?

            val sparseArray5 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271029, sparseArray5, -99999987, -99999985, intClass)
            val value5 = function.apply(sparseArray5) as Int?

            val sparseArray6 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271030, sparseArray6, -99999987, -99999985, intClass)
            val value6 = function.apply(sparseArray6) as Int?

            val sparseArray7 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271031, sparseArray7, -99999987, -99999985, intClass)
            val value7 = function.apply(sparseArray7) as Int?

            val sparseArray8 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271025, sparseArray8, -99999987, -99999985, intClass)
            val value8 = function.apply(sparseArray8) as Int?

            val sparseArray9 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271026, sparseArray9, -99999987, -99999985, intClass)
            val value9 = function.apply(sparseArray9) as Int?

            val sparseArray10 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271027, sparseArray10, -99999987, -99999985, intClass)
            val value10 = function.apply(sparseArray10) as Int?
            viewIdConfig.firstId = value10 ?: 0

            val sparseArray11 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271032, sparseArray11, -99999987, -99999985, intClass)
            val value11 = function.apply(sparseArray11) as Int?
            viewIdConfig.secondId = value11 ?: 0

            val sparseArray12 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271033, sparseArray12, -99999987, -99999985, intClass)
            val value12 = function.apply(sparseArray12) as Int?

            val sparseArray13 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271022, sparseArray13, -99999987, -99999985, intClass)
            val value13 = function.apply(sparseArray13) as Int?

            val sparseArray14 = SparseArray<Any?>()
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(271028, sparseArray14, -99999987, -99999985, intClass)
            val value14 = function.apply(sparseArray14) as Int?

            val result = ViewIdConfig()
            result.firstId = viewIdConfig.firstId
            result.secondId = viewIdConfig.secondId
            return result
        }

        /**
         * 获取服务登陆的 BDUSS
         */
        @JvmStatic
        fun getBdussCookie(ctx: Context?): String {
            // The cookie header for the decoded URL is split on ';', and each part is trimmed and
            // split on '='. A part is accepted only when it has exactly two pieces after trailing
            // empty pieces are dropped and its name is exactly "BDUSS".
            val url = base64Decode("")
            try {
                CookieSyncManager.createInstance(ctx)
                val str = CookieManager.getInstance().getCookie(url)
                if (!TextUtils.isEmpty(str)) {
                    val split = str.split(";")
                    for (s in split) {
                        val data = s.trim { it <= ' ' }
                        if (!TextUtils.isEmpty(data)) {
                            val kv = data.split("=").dropLastWhile { it.isEmpty() }
                            if (kv.size == 2 && kv[0] == "BDUSS") {
                                return kv[1]
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                PermissionUtils.logThrowable(e)
            }
            return ""
        }

        @JvmStatic
        fun checkAdsEnabled() {
            // Refreshes the config while holding its monitor, so concurrent refreshes on the same
            // object do not overlap. It then throws IllegalStateException when ads are disabled,
            // which makes the check a precondition for the caller.
            val manager = GroMoreSdk.stateHolder
            val config = manager.config
            synchronized(config) {
                config.refresh()
            }
            if (!manager.config.isAdsEnabled()) {
                throw IllegalStateException("Ads are disabled.")
            }
        }

        // The result travels as a JSON string under "extra_oauth_result_json", with "code" always
        // set and "msg" only when non-empty.
        @JvmStatic
        fun buildOauthResultIntent(code: Int, msg: String?): Intent {
            val intent = Intent()
            val jsonObject = JSONObject()
            try {
                jsonObject.put("code", code)
                if (!TextUtils.isEmpty(msg)) {
                    jsonObject.put("msg", msg)
                }
            } catch (e: JSONException) {
                PermissionUtils.logThrowable(e)
            }
            intent.putExtra("extra_oauth_result_json", jsonObject.toString())
            return intent
        }

        // A slot id is usable when it is non-null, not blank and does not start with "YOUR_".
        // pickSlotId("YOUR_ID", "123", "Banner") returns "123". If both are unusable it throws
        // "Banner slot id is not configured."
        @JvmStatic
        fun pickSlotId(slotId: String?, fallbackSlotId: String?, message: String): String {
            if (slotId != null && !slotId.trim { it <= ' ' }.isEmpty() && !slotId.startsWith("YOUR_")) {
                return slotId
            }
            if (fallbackSlotId == null || fallbackSlotId.trim { it <= ' ' }.isEmpty() || fallbackSlotId.startsWith("YOUR_")) {
                throw IllegalStateException("$message slot id is not configured.")
            }
            return fallbackSlotId
        }

        // Only the first value is checked; the second is returned as-is even when it is null or
        // blank.
        @JvmStatic
        fun firstNonEmpty(first: String?, second: String?): String? {
            if (first != null && !first.trim { it <= ' ' }.isEmpty()) {
                return first
            }
            return second
        }

        // When set, logDebug writes messages together with the calling thread's name.
        @JvmField
        var verbose = false

        // When set, logWarning and logInfo write their messages; hasMethod's warning depends on
        // this flag.
        @JvmField
        var logEnabled = false

        @JvmStatic
        fun logDebug(msg: String?) {
            if (verbose) {
                // Messages are written at INFO level even though the helper is named for debug
                // output.
                Log.i("GDT_ADN", "Thread name is：${Thread.currentThread().name}\nContent is：$msg")
            }
        }

        @JvmStatic
        fun logWarning(msg: String?) {
            if (logEnabled) {
                // A null message is printed as the text "null" because toString is called on the
                // nullable value.
                Log.i("Tme", msg.toString())
            }
        }

        @JvmStatic
        fun logInfo(tag: String?, msg: String?) {
            if (logEnabled) {
                Log.i(tag, msg.toString())
            }
        }

    }

}
