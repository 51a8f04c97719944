/*
 * Combines several unrelated callback roles in one class: ad event callbacks that log through
 * AdLog, a bidding-result callback, a TLS socket adapter provider and a window-insets padding
 * listener. Callers enter through the open notify methods, and each one forwards to an on handler
 * whose logging depends on adType. The companion holds static helpers: a binary search over sorted
 * newline-terminated lines, storing a trimmed set of ids in shared preferences, length-prefixed
 * protocol encoding, style-attribute validation that returns an AdListener, and a two-source value
 * lookup.
 */
package app.shortcuts.prefs

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.core.util.Preconditions
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import bidding.MessageBuilder
import com.baidu.mobads.sdk.api.BiddingListener
import com.fenrizo.ads.gromore.AdConfig
import com.fenrizo.ads.gromore.AdLog
import com.fenrizo.ads.gromore.AdStatus
import com.fenrizo.ads.gromore.GroMoreSdk
import com.fenrizo.ads.gromore.GroMoreUtils
import insets.InitialPadding
import insets.InsetsPaddingListener
import java.util.Collections
import java.util.logging.Level
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okio.Buffer
import okio.ByteString
import platform.ReflectiveSocketAdapter
import platform.SocketAdapterProvider
import platform.TlsSocketAdapter
import shape.AdCallbackBase
import shape.ShapeModel
import styles.Styleables
import text.StringUtils
import text.TextCharsets
import themes.ThemeResources

/**
 * adType picks which callbacks log: 17 turns on the close, error, click, shown and loaded
 * messages, while the bidding callback logs the same line for every value.
 */
open class AdListener(@JvmField val adType: Int) :
    BiddingListener, SocketAdapterProvider, InsetsPaddingListener {

    /**
     * Ignores source and uses adType 19, so the callbacks that check for 17 stay silent.
     */
    constructor(source: AdCallbackBase) : this(19)

    private fun onIgnoredStart() {}

    private fun onIgnoredStop() {}

    private fun onIgnoredPause() {}

    private fun onIgnoredResume() {}

    private fun onIgnoredFailure(code: Int, message: String?) {}

    fun onVideoComplete() {
        AdLog.log("onVideoComplete")
    }

    /**
     * Because level is fixed at INFO, every message goes out through Log.i under the
     * "[LiveEventBus]" tag.
     */
    fun log(message: String) {
        val level = Level.INFO
        if (level == Level.SEVERE) {
            Log.e("[LiveEventBus]", message)
            return
        }
        if (level == Level.WARNING) {
            Log.w("[LiveEventBus]", message)
            return
        }
        Log.i("[LiveEventBus]", message)
    }

    fun onStatusChanged(status: AdStatus) {
        AdLog.log("onStatusChanged")
    }

    /**
     * Adds the system window insets to initialPadding's fields and applies the result as relative
     * padding; the bottom inset always goes to bottom, and left and right map to start and end by
     * layout direction, e.g. in RTL a 48 px right inset is added to start.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: InitialPadding,
    ): WindowInsetsCompat {
        initialPadding.bottom += insets.systemWindowInsetBottom
        val isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
        val systemWindowInsetLeft = insets.systemWindowInsetLeft
        val systemWindowInsetRight = insets.systemWindowInsetRight
        initialPadding.start += if (isRtl) systemWindowInsetRight else systemWindowInsetLeft
        initialPadding.end += if (isRtl) systemWindowInsetLeft else systemWindowInsetRight
        ViewCompat.setPaddingRelative(
            view,
            initialPadding.start,
            initialPadding.top,
            initialPadding.end,
            initialPadding.bottom,
        )
        // Returns the same insets without consuming them.
        return insets
    }

    fun onSkippedVideo() {
        AdLog.log("onSkippedVideo")
    }

    fun onIgnoredEvent() {}

    fun onCached() {
        AdLog.log("onCached")
    }

    fun onClosed() {
        when (adType) {
            17 -> AdLog.log("onClosed")
            else -> {}
        }
    }

    /**
     * Decides by the prefix of the runtime class name alone, so any class under that package
     * prefix matches.
     */
    override fun matchesSocket(socket: SSLSocket): Boolean {
        return StringUtils.startsWith(socket.javaClass.name, "com.google.android.gms.org.conscrypt.", false)
    }

    fun scaleFactor(x: Float, y: Float): Float {
        return 1.0f
    }

    fun onIgnoredUpdate() {}

    open fun flush() {}

    /**
     * Walks up the superclass chain to the first class whose simple name is OpenSSLSocketImpl, in
     * any package, and throws AssertionError if the top is reached with no match; the cast holds
     * because the class found is a supertype of the socket's own class.
     */
    override fun create(socket: SSLSocket): TlsSocketAdapter {
        val socketClass: Class<*> = socket.javaClass
        var possibleClass: Class<*> = socketClass
        while (possibleClass.simpleName != "OpenSSLSocketImpl") {
            possibleClass = possibleClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        @Suppress("UNCHECKED_CAST")
        return ReflectiveSocketAdapter(possibleClass as Class<in SSLSocket>)
    }

    fun onError(code: Int, message: String?) {
        when (adType) {
            17 -> AdLog.log("onError: code=$code")
            else -> {}
        }
    }

    fun onClicked() {
        when (adType) {
            17 -> AdLog.log("onClicked")
            else -> {}
        }
    }

    fun onShown() {
        when (adType) {
            17 -> AdLog.log("onShown")
            else -> {}
        }
    }

    /**
     * Every branch, else included, logs the same message with result and message, so adType does
     * not change the output here.
     */
    override fun onBiddingResult(result: Boolean, message: String?, extra: HashMap<String, Any>?) {
        when (adType) {
            2 -> MessageBuilder.log("baidu-onBiddingResult-win: ", "msg: ", message, result)
            3 -> MessageBuilder.log("baidu-onBiddingResult-win: ", "msg: ", message, result)
            4 -> MessageBuilder.log("baidu-onBiddingResult-win: ", "msg: ", message, result)
            5 -> MessageBuilder.log("baidu-onBiddingResult-win: ", "msg: ", message, result)
            6 -> MessageBuilder.log("baidu-onBiddingResult-win: ", "msg: ", message, result)
            7 -> MessageBuilder.log("baidu-onBiddingResult-win: ", "msg: ", message, result)
            8 -> MessageBuilder.log("baidu-onBiddingResult-win: ", "msg: ", message, result)
            9 -> MessageBuilder.log("baidu-onBiddingResult-win: ", "msg: ", message, result)
            10 -> MessageBuilder.log("baidu-onBiddingResult-win: ", "msg: ", message, result)
            else -> MessageBuilder.log("baidu-onBiddingResult-win: ", "msg: ", message, result)
        }
    }

    fun onLoaded() {
        when (adType) {
            17 -> AdLog.log("onLoaded")
            else -> {}
        }
    }

    // The names that the loaders and the SDK-side callbacks call these by.

    open fun notifyPriceUpdate() = onVideoComplete()

    /**
     * Each notify method forwards to its on handler, so overriding a notify method replaces that
     * handler's logging.
     */
    open fun notifyStatusChanged(status: AdStatus) = onStatusChanged(status)

    open fun notifySkippedVideo() = onSkippedVideo()

    open fun notifyEvent() = onIgnoredEvent()

    open fun notifyCached() = onCached()

    open fun notifyClosed() = onClosed()

    open fun notifyUpdate() = onIgnoredUpdate()

    open fun notifyError(code: Int, message: String?) = onError(code, message)

    open fun notifyClicked() = onClicked()

    open fun notifyShown() = onShown()

    open fun notifyLoaded() = onLoaded()

    companion object {
        // Binary search over newline-separated sorted lines for the labels joined by '.'.
        @JvmStatic
        fun binarySearch(bytes: ByteString, labels: Array<ByteString>, labelIndex: Int): String? {
            // low and high are byte offsets into bytes, not line numbers.
            var low = 0
            var high = bytes.size
            while (low < high) {
                var mid = (low + high) / 2
                // Steps back to the previous newline, or to -1 at the very start, so that start is
                // always the first byte of a line.
                while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val start = mid + 1
                var length = 1
                var end: Int
                // Scans forward to the line's closing newline, which expects every line, the last
                // one included, to end with '\n' and to hold at least one byte.
                while (true) {
                    end = start + length
                    if (bytes[end] == '\n'.code.toByte()) {
                        break
                    }
                    length++
                }
                val lineLength = end - start
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var lineByteIndex = 0
                var compareResult: Int
                // Compares the labels from labelIndex onward, joined with '.', against the line
                // byte by byte as unsigned values.
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    compareResult = labelByte - (bytes[start + lineByteIndex].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    lineByteIndex++
                    labelByteIndex++
                    if (lineByteIndex == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    // Set to -1 because the increment that follows the dot byte brings it to 0 for
                    // the next label.
                    labelByteIndex = -1
                }
                // A positive result means the key sorts after this line, so the search moves past
                // its newline; a negative one leaves high = mid.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = end + 1
                        continue
                    }
                    val lineBytesLeft = lineLength - lineByteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    for (i in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }
                    // On an equal prefix the remaining lengths decide: more key bytes means the
                    // key is longer and the search goes right, an equal count is an exact match,
                    // and fewer goes left; with labels ["b","a"] and the line "b", one key byte is
                    // left against zero, so low moves past the line.
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            return bytes.substring(start, lineLength + start).string(TextCharsets.UTF_8)
                        }
                        low = end + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

        @JvmStatic
        fun saveManagedSystemIds(context: Context, ids: Set<String?>?) {
            var target = context
            val applicationContext: Context? = context.applicationContext
            try {
                if (applicationContext != null) {
                    target = applicationContext
                }
                val normalized = normalizeIds(ids)
                // An empty result removes the key rather than storing an empty set; mode 0 is
                // Context.MODE_PRIVATE, and apply() writes in the background.
                if (normalized.isEmpty()) {
                    target.getSharedPreferences("com.fenrizo.ads.shortcuts", 0).edit()
                        .remove("managed_system_ids").apply()
                    return
                }
                target.getSharedPreferences("com.fenrizo.ads.shortcuts", 0).edit()
                    .putStringSet("managed_system_ids", normalized).apply()
            } catch (e: Throwable) {
                // failures to persist are ignored
            }
        }

        @JvmStatic
        fun concatLengthPrefixed(protocols: List<Protocol>): ByteArray {
            // Each name is written as one length byte followed by its UTF-8 bytes, e.g. HTTP_1_1
            // gives 0x08 followed by "http/1.1"; writeByte keeps only the low 8 bits of the
            // length.
            val result = Buffer()
            for (protocol in alpnProtocolNames(protocols)) {
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray()
        }

        @JvmStatic
        fun createCalendarItemStyle(context: Context, styleResId: Int): AdListener {
            // A zero id throws IllegalArgumentException before any attribute is read.
            Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            val attributes: TypedArray = context.obtainStyledAttributes(styleResId, Styleables.CalendarItem)
            // Offsets are read from attribute positions 0, 2, 1 and 3 into left, top, right and
            // bottom, each defaulting to 0.
            val left = attributes.getDimensionPixelOffset(0, 0)
            val top = attributes.getDimensionPixelOffset(2, 0)
            val right = attributes.getDimensionPixelOffset(1, 0)
            val bottom = attributes.getDimensionPixelOffset(3, 0)
            val insets = Rect(left, top, right, bottom)
            ThemeResources.getColorStateList(context, attributes, 4)
            ThemeResources.getColorStateList(context, attributes, 9)
            ThemeResources.getColorStateList(context, attributes, 7)
            attributes.getDimensionPixelSize(8, 0)
            ShapeModel.builder(
                context,
                attributes.getResourceId(5, 0),
                attributes.getResourceId(6, 0),
            ).build()
            attributes.recycle()
            // The result carries only adType 16; the attributes feed nothing into it beyond the
            // nonnegative checks, which throw IllegalArgumentException on a negative offset.
            val style = AdListener(16)
            Preconditions.checkArgumentNonnegative(insets.left)
            Preconditions.checkArgumentNonnegative(insets.top)
            Preconditions.checkArgumentNonnegative(insets.right)
            Preconditions.checkArgumentNonnegative(insets.bottom)
            return style
        }

        @JvmStatic
        fun alpnProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            // Drops HTTP_1_0, keeps the list order, and maps each protocol through toString.
            return protocols.filter { it != Protocol.HTTP_1_0 }.mapTo(ArrayList()) { it.toString() }
        }

        @JvmStatic
        fun normalizeIds(ids: Set<String?>?): Set<String> {
            if (ids != null && !ids.isEmpty()) {
                val result = LinkedHashSet<String>()
                for (id in ids) {
                    // Trims characters up to ' ' at both ends and drops null or blank ids; the
                    // LinkedHashSet removes duplicates in first-seen order, e.g. {" a ", "a",
                    // null, "  "} gives {"a"}.
                    val trimmed = id?.trim { it <= ' ' }?.takeIf { it.isNotEmpty() }
                    if (trimmed != null) {
                        result.add(trimmed)
                    }
                }
                return result
            }
            // Null or empty input yields an immutable empty set.
            return Collections.emptySet()
        }

        @JvmStatic
        fun resolveValue(context: Context, config: AdConfig): String? {
            // The value derived from config wins; the context-based value is read only when the
            // normalized config value is null, and the method returns null if both are null.
            val value = GroMoreUtils.normalize(GroMoreSdk.stateHolder.request.getOaid(config))
            if (value != null) {
                return value
            }
            return GroMoreUtils.normalize(GroMoreUtils.fromContext(context))
        }

    }
}
