/*
 * Holds loosely typed fields whose meaning depends on which constructor ran, and reads an
 * identifier from a remote service through a raw binder transaction. getOUID fills in the caller's
 * package name and the hex SHA-1 of its first signing certificate, and caches both in fields. It
 * then writes them into a parcel with an interface token and the id kind, and sends it to the
 * binder held by openIdService. Mode 3 prepares the fields for that connection. Other modes reuse
 * the same fields for a flag, a one-shot latch and an asset name.
 */
package ad.compliance

import ad.compliance.AdBridge
import ad.openid.OpenIdServiceConnection
import ad.openid.binder.OpenIdProxy
import app.ads.util2.AppUtils
import app.ads.util.MainThreadHolder
import app.shortcuts.prefs.AdListener
import android.app.Activity
import android.app.FragmentManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import okio.buffer
import okio.source
import com.fenrizo.ads.gromore.GroMoreSdk

class AdSupportHelper {
    @JvmField
    var openIdService: Any? = null
    @JvmField
    var packageName: Any? = null
    @JvmField
    var assetFileName: Any? = null
    @JvmField
    var signatureHash: Any? = null
    @JvmField
    var exceptionList: Any? = null

    /**
     * Mode 3 links an OpenIdServiceConnection to this helper and leaves the package and signature
     * cache empty, so getOUID computes them on first use; exceptionList gets a fresh plain object.
     * Any other mode stores an unset AtomicBoolean, a latch that opens after one countDown, and an
     * asset name in the same fields.
     */
    constructor(mode: Int) {
        when (mode) {
            3 -> {
                this.openIdService = null
                this.packageName = null
                this.signatureHash = null
                this.exceptionList = Any()
                this.assetFileName = OpenIdServiceConnection(this)
            }
            else -> {
                this.openIdService = AtomicBoolean(false)
                this.packageName = CountDownLatch(1)
                this.assetFileName = "PublicSuffixDatabase.list"
            }
        }
    }

    @JvmField
    var callback: Any? = null
    @JvmField
    var secondaryCallback: Any? = null
    @JvmField
    var codeId: Any? = null
    @JvmField
    var expressAd: Any? = null
    @JvmField
    var shownView: Any? = null

    constructor()

    fun dispatchAd(request: com.fenrizo.ads.gromore.RequestPolicy) {
        GroMoreSdk.feedbackHelper.logAdCallback(request)
    }

    @Throws(RemoteException::class)
    fun getOUID(context: Context): String {
        // Computed once and cached; a later call recomputes only if the stored value is null or
        // empty.
        if (TextUtils.isEmpty(this.packageName as String?)) {
            this.packageName = context.packageName
        }
        if (TextUtils.isEmpty(this.signatureHash as String?)) {
            var hex: String? = null
            var signatures: Array<Signature>? = null
            try {
                // An unknown package leaves signatures null, so the hash is cached as null and the
                // next call tries again.
                signatures = context.packageManager.getPackageInfo(
                    this.packageName as String,
                    PackageManager.GET_SIGNATURES
                ).signatures
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            if (signatures != null && signatures.isNotEmpty()) {
                val byteArray = signatures[0].toByteArray()
                try {
                    val instance = MessageDigest.getInstance("SHA1")
                    if (instance != null) {
                        val digest = instance.digest(byteArray)
                        val sb = StringBuilder()
                        for (b in digest) {
                            // Or-ing 256 forces three hex digits, so substring(1, 3) gives a
                            // zero-padded byte: 0x0A becomes 266, "10a", then "0a". The 20-byte
                            // digest yields 40 characters.
                            sb.append(Integer.toHexString((b.toInt() and 255) or 256).substring(1, 3))
                        }
                        hex = sb.toString()
                    }
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                }
            }
            this.signatureHash = hex
        }

        // openIdService must already hold an OpenIdProxy, which neither constructor stores;
        // otherwise this cast throws.
        val binder = (this.openIdService as OpenIdProxy).remote

        val pkgName = this.packageName as String?
        val signature = this.signatureHash as String?

        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        var result: String
        try {
            // Parcel contents are positional: token, package, signature hash, then the id kind. A
            // null hash is written as a null string.
            data.writeInterfaceToken("com.heytap.openid.IOpenID")
            data.writeString(pkgName)
            data.writeString(signature)
            data.writeString("OUID")
            binder.transact(1, data, reply, 0)
            // Rethrows any exception the remote side wrote into the reply. The finally block still
            // recycles both parcels while the exception reaches the caller.
            reply.readException()
            result = reply.readString() ?: ""
        } finally {
            reply.recycle()
            data.recycle()
        }
        // A null reply and an empty reply both come back as an empty string, never null.
        return if (TextUtils.isEmpty(result)) "" else result
    }
}
