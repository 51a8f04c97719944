/*
 * Runs one of several unrelated callbacks chosen by actionId, casting target and param to whatever
 * types that id expects. Boolean results drive the home fragment's Wi-Fi scan, the flashlight
 * activity's torch and the two protractor camera activities. Other ids log an ad failure or
 * inflate a view binding by reflection. Any id without its own branch falls to the last one, so
 * target must then be a Coxk2ProtractorCameraActivity2.
 */
package app.wifi.ui

import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.ads.core.AdResult
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import com.braravik.wnwifi.coxk2.activity.Coxk2FlashActivity
import com.braravik.wnwifi.coxk2.activity.Coxk2ProtractorCameraActivity
import com.braravik.wnwifi.coxk2.activity.Coxk2ProtractorCameraActivity2
import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity
import com.cyteno.lib_base.base.BaseFragment
import java.io.IOException
import okio.ForwardingFileSystem
import okio.Path

class MultiActionLambda(val actionId: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? = when (actionId) {
        // A wrong target or param type throws ClassCastException. The message and refreshState run
        // only while isUiActive is true; otherwise the result is dropped.
        0 -> ((target as Coxk1HomeFragment).let { fragment ->
            val granted = param as Boolean
            if (fragment.isUiActive) {
                if (granted) fragment.startWifiScan() else fragment.showMessage("定位权限未开启，暂时无法查看附近WiFi")
                fragment.refreshState()
            }
        })
        1 -> {
            // A null AdResult gives code -1 and an empty message, so the log reads "Shortcut
            // splash failed: -1, ".
            Log.w(
                (target as UninstallShortcutActivity).TAG,
                "Shortcut splash failed: ${(param as AdResult?)?.code ?: -1}, ${param?.message.orEmpty()}"
            )
            Unit
        }
        // Ids 2 to 6 (OkHttp/okio/collection internals, and a BaseFragment logger that nothing
        // declares) are dropped.
        // The binding class must declare a static inflate(LayoutInflater), since it is invoked
        // with a null receiver. Otherwise getMethod throws NoSuchMethodException.
        7 -> ((param as Class<*>).getMethod("inflate", LayoutInflater::class.java).invoke(null, target as LayoutInflater) as ViewBinding)
        8 -> {
            when {
                // Only a true result does anything. A false result, or an activity that is
                // finishing or destroyed, leaves the torch untouched.
                param as Boolean -> {
                    val target = target as Coxk2FlashActivity
                    when {
                        target.isFinishing || target.isDestroyed -> Unit
                        !target.packageManager.hasSystemFeature("android.hardware.camera.flash") -> {
                            // In this branch the id that was found is cached on the activity
                            // before setTorchMode, so later calls reuse it even if turning the
                            // torch on fails.
                            val cameraId = target.cameraId ?: target.findCameraId().also { target.cameraId = it }
                            if (cameraId == null) Toast.makeText(target, "当前设备不支持手电筒", Toast.LENGTH_SHORT).show()
                            else runCatching {
                                target.cameraManager.setTorchMode(cameraId, true)
                                target.cameraId = cameraId
                                target.torchEnabled = true
                                target.updateTorchUi()
                            }.onFailure { Toast.makeText(target, "无法打开手电筒", Toast.LENGTH_SHORT).show() }
                        }
                        else -> {
                            // Here the id that was found is stored only after setTorchMode
                            // succeeds. Any exception from the camera call becomes a toast instead
                            // of propagating.
                            val cameraId = target.cameraId ?: target.findCameraId()
                            if (cameraId == null) Toast.makeText(target, "当前设备不支持手电筒", Toast.LENGTH_SHORT).show()
                            else runCatching {
                                target.cameraManager.setTorchMode(cameraId, true)
                                target.cameraId = cameraId
                                target.torchEnabled = true
                                target.updateTorchUi()
                            }.onFailure { Toast.makeText(target, "无法打开手电筒", Toast.LENGTH_SHORT).show() }
                        }
                    }
                }
                else -> Unit
            }
            // Every path of this id returns Unit, whatever the torch outcome.
            Unit
        }
        9 -> {
            val enabled = param as Boolean
            target as Coxk2ProtractorCameraActivity
            // The camera starts only on a true result while the activity is still alive.
            if (enabled && !target.isFinishing && !target.isDestroyed) target.startCamera()
            Unit
        }
        else -> {
            val enabled = param as Boolean
            target as Coxk2ProtractorCameraActivity2
            if (enabled && !target.isFinishing && !target.isDestroyed) target.startCamera()
            Unit
        }
    }
}
