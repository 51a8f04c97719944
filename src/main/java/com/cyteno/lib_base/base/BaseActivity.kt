/*
 * Provides an abstract activity base that inflates a generic ViewBinding by reflection, runs the
 * four subclass hooks in a fixed order, applies ImmersionBar styling, and shows the shared
 * BaseViewModel's error messages as toasts. onCreate registers a weak reference in ActivityTracker
 * and onDestroy removes it. onBackPressed counts the live entries there to choose between a plain
 * finish and a two-press exit on the last activity.
 */
package com.cyteno.lib_base.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import binding.BindingInflater
import com.gyf.immersionbar.ImmersionBar
import config.LogConfig
import app.lifecycle.ActivityTracker
import lifecycle.ProcessSafeGuard
import logger.Logger
import util.toast
import java.lang.ref.WeakReference

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
    /**
     * Holds the millisecond time of the last press that showed the exit toast; it starts at 0, so
     * the first press on the last activity always shows the toast.
     */
    private var lastBackPressedTime = 0L

    val TAG: String = this::class.java.simpleName
    @get:JvmName("baseViewModel")
    private val viewModel: BaseViewModel by viewModels()

    open fun outStatusBars(): View? {
        return null
    }

    open fun outNavigationBars(): View? {
        return null
    }

    abstract fun initView()
    abstract fun initData()
    abstract fun observeData()
    abstract fun setListeners()

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .apply {
                statusBarAlpha(0f)  //如果状态栏需要做处理 设置透明度
                outStatusBars()?.let {
                    titleBar(it)
                }
            }
            .init()
    }

    // Activity 设置返回值并finish的封装方法
    fun setResultAndFinish(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    fun setResultAndFinish(resultCode: Int, data: Intent) {
        setResult(resultCode, data)
        finish()
    }

    /**
     * Only tracker entries whose referent is still alive are counted, so cleared weak references
     * are ignored; with two or more, a press just finishes this activity.
     */
    override fun onBackPressed() {
        // 检查当前Activity是否是最后一个
        val remainingActivities = ActivityTracker.activities.count { it.get() != null }

        // 如果只剩一个Activity，执行防误触退出逻辑
        if (remainingActivities <= 1) {
            val currentTime = System.currentTimeMillis()
            // Example: presses at 10000 and 11500 ms differ by 1500, which is under 2000, so the
            // second press exits through the default back handling; a press at 12500 ms would
            // instead restart the window.
            if (currentTime - lastBackPressedTime < doubleBackExitInterval) {
                super.onBackPressed()
            } else {
                lastBackPressedTime = currentTime
                toast("再按一次退出")
            }
        } else {
            // 多个Activity时正常返回
            finish()
        }
    }

    // 添加双击返回键退出逻辑 2s
    private val doubleBackExitInterval: Long = 2000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProcessSafeGuard.isQuitInstall.get()

        // 1. 注册Activity到管理器（供系统返回键逻辑使用）
        ActivityTracker.activities.add(WeakReference(this))
        if (LogConfig.isLogEnabled) {
            Logger.Global.info("添加Activity: ${this::class.java.simpleName}")
        }

        // Binding comes first because binding is lateinit and the hooks read it; the hooks run
        // before initImmersionBar, so outStatusBars can return a view that initView has already
        // set up.
        initViewBinding()
        savedInstanceState(savedInstanceState)
        initView()
        initData()
        setListeners()
        observeData()
        initImmersionBar()

        getViewModel().error.observe(this) { message ->
            if (LogConfig.isLogEnabled) {
                Logger.tag(TAG).error(null, "onCreate: $message")
            }
            if (message.isNotEmpty()) toast(message)
        }

    }

    open fun savedInstanceState(savedInstanceState: Bundle?) {}

    /**
     * 利用反射初始化ViewBinding
     */
    @Suppress("UNCHECKED_CAST")
    private fun initViewBinding() {
        val inflater = layoutInflater
        // The factory calls the static inflate(LayoutInflater) on whatever class BindingInflater
        // passes it, and the result is cast unchecked to VB.
        binding = BindingInflater.inflate({ clazz: Class<*> ->
            clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
        }, this) as VB
        setContentView(binding.root)
    }

    open fun getViewModel(): BaseViewModel = viewModel

    // 设置状态栏文字颜色，true为黑色图标
    fun setStatusBarTextColor(isDarkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont)
            .keyboardEnable(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 2. 从管理器移除
        ActivityTracker.activities.removeAll { it.get() == this }
        if (LogConfig.isLogEnabled) {
            Logger.Global.info("移除Activity: ${this::class.java.simpleName}")
        }

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }


}
