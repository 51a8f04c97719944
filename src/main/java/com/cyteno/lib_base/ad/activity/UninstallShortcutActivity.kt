/*
 * Shows the uninstall screen and, when the launch comes from the uninstall shortcut, first starts
 * a splash ad load. initView resets the content and the ad container, then reads the shortcut id
 * from the intent. A launch that is not the uninstall shortcut goes straight to showFallbackView,
 * which reveals the content at most once. For the uninstall shortcut, initView checks
 * FullScreenAdManager for an available Activity; if there is one it posts a SplashLoadTask with
 * the splash ad unit id and two callbacks, and otherwise it runs the finish callback at once. The
 * confirm and cancel buttons use UninstallClickListener, and openAppDetailSettings opens the
 * system app details page.
 */
package com.cyteno.lib_base.ad.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import app.ads.core.AdManager
import app.ads2.FullScreenAdManager
import app.ads.util2.splash
import app.ads.util2.splashCodeId
import app.permission.PermissionUtils
import app.wifi.ui.ForegroundAction
import app.wifi.ui.MultiActionLambda
import com.cyteno.lib_base.base.BaseActivity
import com.cyteno.lib_base.databinding.ActivityUninstallShortcutBinding
import ads.mediation.SplashLoadTask
import feedback.UninstallClickListener

class UninstallShortcutActivity : BaseActivity<ActivityUninstallShortcutBinding>() {
    companion object {
        const val DEFAULT_STATE = Color.TRANSPARENT
    }

    override fun observeData() {}
    /**
     * 初始化视图
     */
    override fun initView() {
        binding.ivIcon.setImageResource(
            resources.getIdentifier(
                "icon_logo",
                "mipmap",
                packageName
            )
        )
        // The content starts invisible, keeping its space, and the ad container starts gone and
        // empty, so nothing is shown until the fallback or splash path decides. fallbackShown is
        // reset so that showFallbackView can run again.
        binding.uninstallContent.visibility = View.INVISIBLE
        binding.uninstallSplashAdContainer.visibility = View.GONE
        fallbackShown = false
        binding.uninstallContent.visibility = View.INVISIBLE
        binding.uninstallSplashAdContainer.visibility = View.GONE
        binding.uninstallSplashAdContainer.removeAllViews()
        // The extra is read only when AdManager returns executor settings. A blank value becomes
        // null, and any exception during the lookup also gives null.
        val shortcutId = runCatching {
            AdManager.getExecutorSettings()?.let {
                this.intent?.getStringExtra("com.fenrizo.ads.extra.SHORTCUT_ID")
                    ?.takeIf { e -> e.trim().isNotEmpty() }
            }
        }.getOrNull()
        // Either extra counts, so an intent that carries only shortcut_entry=uninstall still takes
        // the ad path.
        val inShortcut = shortcutId == "uninstall" ||
                intent?.getStringExtra("shortcut_entry") == "uninstall"
        if (!inShortcut) {
            showFallbackView()
            return
        }

        val adUnitId = AdManager.getConfig().splash.splashCodeId

        val onFinishCallback = ForegroundAction(3, this)

        val onFallbackCallback = MultiActionLambda(1, this)

        val hasValidActivity =
            FullScreenAdManager.hasAvailableActivity(this)
        // When no Activity is available, the splash is skipped and the finish callback ends the
        // flow.
        if (!hasValidActivity) {
            Log.w(
                TAG,
                "Shortcut splash failed: -9200, 当前没有可用的 Activity"
            )
            onFinishCallback.invoke()
            return
        }
        // The load task is posted to the UI thread with this activity, the fallback and finish
        // callbacks, and the ad unit id.
        runOnUiThread(
            SplashLoadTask(
                this, onFallbackCallback,
                onFinishCallback, adUnitId, 2
            )
        )
    }
    override fun initData() {
    }
    /**
     * 设置监听器
     */
    override fun setListeners() {
        // Both buttons use one listener type and are told apart by the second argument: 0 for
        // confirm and 1 for cancel.
        binding.uninstallConfirm.setOnClickListener(UninstallClickListener(this, 0))
        binding.uninstallCancel.setOnClickListener(UninstallClickListener(this, 1))
    }
    override fun outStatusBars(): View = binding.uninstallRoot
    override fun outNavigationBars(): View =  binding.uninstallRoot

    // The screen's root view (the binding keeps it as rootLayout).
    private val ActivityUninstallShortcutBinding.uninstallRoot: View
        get() = rootLayout

    var fallbackShown = false

    fun showFallbackView() {
        // This guard makes repeated calls do nothing and avoids touching the views of a finishing
        // or destroyed activity.
        if (fallbackShown || isFinishing || isDestroyed) return
        fallbackShown = true
        binding.uninstallSplashAdContainer.removeAllViews()
        binding.uninstallSplashAdContainer.visibility = android.view.View.GONE
        binding.uninstallContent.visibility = android.view.View.VISIBLE
    }
    fun openAppDetailSettings() {
        // A failure while building or starting the intent is caught, logged and reported by a
        // message; the success message is posted only after startActivity returns.
        runCatching {
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:$packageName")
            }
            startActivity(intent)
            PermissionUtils.postMessage("请在应用信息页手动卸载")
        }.onFailure {
            Log.e(TAG, "Open app detail settings failed.", it)
            PermissionUtils.postMessage("无法打开卸载页面")
        }
    }
}
