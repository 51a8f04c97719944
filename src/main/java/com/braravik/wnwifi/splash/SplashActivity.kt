package com.braravik.wnwifi.splash

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.ads.util2.currentDialog
import app.ads.util2.initAds
import app.ads.util2.kvStore
import app.splash.SplashFlowCallback
import app.splash.animateSplashProgress
import app.ui.agreement.PrivacyAgreementDialog
import app.wifi.ui.DispatchAction
import com.braravik.wnwifi.HomeActivity
import com.braravik.wnwifi.databinding.ActivitySplashBinding
import com.cyteno.lib_base.base.BaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launcher screen. The first start asks for the privacy agreement; after it (or at once on later
 * starts) the ads are set up and the splash chain runs, then HomeActivity opens. Started with
 * type=extra_from_background it runs the hot chain and just closes.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    // 每步进度之间的等待时间
    var stepDelayMs: Long = 20L

    private var progressJob: Job? = null

    override fun initView() {
        binding.initialProgressBar.progress = 0
    }

    override fun initData() {
        val splashFlow = SplashFlowCallback(this, 0)
        if (kvStore!!.decodeBool("privacy_agreement_accepted", false)) {
            initAds(this, splashFlow)
        } else {
            // 首次启动先弹出隐私协议，同意后再初始化广告
            val dialog = PrivacyAgreementDialog(this, SplashFlowCallback(this, 5), DispatchAction(2, this, splashFlow))
            currentDialog = dialog
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    override fun observeData() {
    }

    override fun setListeners() {
    }

    /** Moves the progress bar from [start] to [end] in steps, replacing any running animation. */
    fun getSplash(start: Int, end: Int) {
        progressJob?.cancel()
        progressJob = lifecycleScope.launch {
            animateSplashProgress(end - start, end, start)
        }
    }

    fun jumpToProgress(progress: Int) {
        progressJob?.cancel()
        binding.initialProgressBar.progress = progress
    }

    fun onSplashFinished() {
        if (isFinishing || isDestroyed) return
        // 热启动时回到原来的页面，冷启动进入首页
        if (intent.getStringExtra("type") != "extra_from_background") {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
    }
}
