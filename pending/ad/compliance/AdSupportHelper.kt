package ad.compliance

import ad.compliance.AdBridge
import ad.openid.OpenIdServiceConnection
import ad.openid.binder.OpenIdProxy
import app.ads.util2.AppUtils
import app.ads.util.MainThreadHolder
import app.shortcuts.prefs.AdListener
import net.platform.AndroidPlatform
import net.platform.Platform
import perm.callback.PermissionResultListener
import perm.launcher.PermissionLauncher
import perm.legacy.LegacyPermissionFragment
import perm.legacy.LegacyRuntimePermissionFragment
import perm.legacy.LegacySpecialPermissionFragment
import perm.model.Permission
import perm.request.RequestOptions
import perm.support.PermissionFragment
import perm.support.RuntimePermissionFragment
import perm.support.SpecialPermissionFragment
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

/**
 * Fields are untyped and reused per constructor mode: mode 3 keeps a connection in assetFileName
 * and a plain object in exceptionList, other modes keep a flag, a one-shot latch and the asset
 * name, so readers must cast to what their mode stored.
 */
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

    constructor()

    fun dispatchAd(request: com.fenrizo.ads.gromore.RequestPolicy) {
        (com.fenrizo.ads.gromore.GroMoreManager.instance.callback as AdActionTask).handleRequest(request)
    }

    fun requestPermissionsDelayed() {
        val weakReference = this.openIdService as Activity?
        if (AppUtils.isActivityDead(weakReference)) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val all = packageName as ArrayList<Permission>
        val granted = ArrayList<Permission>(all.size)
        val denied = ArrayList<Permission>(all.size)
        for (permission in all) {
            if (permission.isGranted(weakReference, false)) {
                granted.add(permission)
            } else {
                denied.add(permission)
            }
        }
        AdBridge.requestPermissions(granted, denied, this.assetFileName as AdListener)
        // A follow-up check is posted 100 ms later on the main handler.
        val task = PermissionCheckTask(weakReference, 0)
        MainThreadHolder.mainHandler.postDelayed(task, 100L)
    }

    @Throws(IOException::class)
    fun loadPublicSuffixList() {
        try {
            val platform = Platform.current as AndroidPlatform?
            val context = platform?.getContext()
            val assets = context?.assets
                ?: throw IOException("Platform applicationContext not initialized")
            // The asset holds two blocks, each a 4-byte big-endian length followed by that many
            // bytes, e.g. length 12 then 12 bytes of suffix data.
            val bufferedSource = assets.open(this.assetFileName as String).source().buffer()
            // Two length-prefixed blocks: the suffix list, then the exception list
            val (suffixBytes, exceptionBytes) = bufferedSource.use {
                val readByteString = it.readByteString(it.readInt().toLong())
                val readByteString2 = it.readByteString(it.readInt().toLong())
                readByteString to readByteString2
            }
            // Both lists are assigned under one lock so a reader synchronized on this object sees
            // them as a pair.
            synchronized(this) {
                this.signatureHash = suffixBytes
                this.exceptionList = exceptionBytes
            }
        } finally {
            (this.packageName as CountDownLatch).countDown()
        }
    }

    @Throws(RemoteException::class)
    fun getOUID(context: Context): String {
        // Filled from the context once, then reused on later calls.
        if (TextUtils.isEmpty(this.packageName as String?)) {
            this.packageName = context.packageName
        }
        if (TextUtils.isEmpty(this.signatureHash as String?)) {
            var hex: String? = null
            var signatures: Array<Signature>? = null
            try {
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
                            // OR-ing 256 forces three hex digits and substring keeps the low two,
                            // so byte 0x0A gives "10a" then "0a"; 20 SHA-1 bytes make 40
                            // characters.
                            sb.append(Integer.toHexString((b.toInt() and 255) or 256).substring(1, 3))
                        }
                        hex = sb.toString()
                    }
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                }
            }
            // Stays null when no signature was found or SHA1 is unavailable, and that null is sent
            // as the signature.
            this.signatureHash = hex
        }

        val binder = (this.openIdService as OpenIdProxy).remote

        val pkgName = this.packageName as String?
        val signature = this.signatureHash as String?

        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        var result: String
        try {
            // Write order must match the remote interface: token, package, signature, then the
            // scope string, under transaction code 1.
            data.writeInterfaceToken("com.heytap.openid.IOpenID")
            data.writeString(pkgName)
            data.writeString(signature)
            data.writeString("OUID")
            binder.transact(1, data, reply, 0)
            // Rethrows any exception the remote side reported before the reply is read.
            reply.readException()
            result = reply.readString() ?: ""
        } finally {
            // Both parcels are returned to the pool even when transact throws.
            reply.recycle()
            data.recycle()
        }
        return if (TextUtils.isEmpty(result)) "" else result
    }

    companion object {
        @JvmStatic
        fun showPermissionDialog(
            activity: Activity,
            permissionSpecs: List<Permission>,
            configurer: PermissionLauncher,
            permissionListener: PermissionResultListener?,
            callback: CompletionCallback
        ) {
            // An empty list completes at once without adding a fragment.
            if (permissionSpecs.isEmpty()) {
                callback.run()
                return
            }

            // Style 1 only when every spec reports status 1; any other status selects the
            // special-permission fragment.
            var style = 1
            for (spec in permissionSpecs) {
                if (spec.checkStatus(activity) != 1) {
                    style = 2
                    break
                }
            }

            val action = AdActionTask()
            action.callback = callback

            when (configurer.hostType) {
                0 -> {
                    val controller: LegacyPermissionFragment =
                        if (style == 1) LegacyRuntimePermissionFragment() else LegacySpecialPermissionFragment()
                    controller.setArguments(PermissionLauncher.createArguments(permissionSpecs, RequestOptions.withRequestCode(65535)))
                    // Active flag and pending action are set before the commit so the fragment
                    // holds them when attached.
                    controller.callbackHolder().active = true
                    controller.callbackHolder().pendingAction = action
                    // Without a fragment manager this returns silently and the callback never
                    // runs.
                    val p = configurer.fragmentManager as FragmentManager? ?: return
                    p.beginTransaction().add(controller, controller.toString()).commitAllowingStateLoss()
                }
                else -> {
                    val controller: PermissionFragment =
                        if (style == 1) RuntimePermissionFragment() else SpecialPermissionFragment()
                    // If the host rejects 65535 with IllegalArgumentException, 255 is used; any
                    // other exception keeps 65535.
                    var rc = 65535
                    if (style == 1) {
                        try {
                            (configurer.host as FragmentActivity).validateRequestPermissionsRequestCode(rc)
                        } catch (e: IllegalArgumentException) {
                            rc = 255
                        } catch (ignored: Exception) {}
                    }
                    controller.setArguments(PermissionLauncher.createArguments(permissionSpecs, RequestOptions.withRequestCode(rc)))
                    controller.callbackHolder().active = true
                    controller.callbackHolder().pendingAction = action
                    val p = configurer.fragmentManager as androidx.fragment.app.FragmentManager? ?: return
                    p.beginTransaction().add(controller, controller.toString()).commitAllowingStateLoss()
                }
            }
        }
    }
}
