/*
 * Sets up process-wide services when the app starts: it publishes the global context, registers a
 * process lifecycle observer once, and opens the default MMKV key-value store once. onCreate then
 * sets the debug flag from the app's debuggable bit and either attaches a logcat adapter or clears
 * every log adapter. Last, it registers an AppStateListener that holds a foreground action and an
 * SDK-init action. initServices must run before the rest of onCreate because it is also what calls
 * Application.onCreate.
 */
package com.braravik.wnwifi

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import appmanager.AppManager
import appstate.AppStateListener
import appstate.GlobalContext
import QuavaBex.SdkInitAction
import com.tencent.mmkv.MMKV
import app.wifi.ui.ForegroundAction
import logging.DebugLogAdapter
import logging.LogFormat
import logging.LogManager
import logstrategy.LogcatStrategy
import app.ads.util2.kvStore
import app.ads.util2.AppUtils
import java.lang.ref.WeakReference

class App : Application() {

    companion object {
        const val INITIAL_ZERO = 0
    }

    /**
     * Installing MultiDex here, before onCreate, lets classes from secondary dex files load during
     * startup.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Sets the global context on every call, but registers the lifecycle observer and initializes
     * storage only when their guards (AppManager.isInitialized, a null kvStore) show this hasn't
     * happened yet; it ends with super.onCreate(), which App.onCreate doesn't call directly.
     */
    fun initServices() {
        GlobalContext.globalContext = this
        if (!AppManager.isInitialized) {
            WeakReference(this)
            // ProcessLifecycleOwner reports foreground and background changes for the whole
            // process, not for a single activity.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppManager.lifecycleObserver)
            AppManager.isInitialized = true
            if (AppUtils.isDebugMode) {
                LogManager.printer.i("AppManager初始化完成")
            }
        }
        // 初始化KV存储
        if (kvStore == null) {
            // MMKV.initialize has to run before defaultMMKV(), which opens the default store under
            // the initialized root.
            MMKV.initialize(this)
            kvStore = MMKV.defaultMMKV()
        }
        super.onCreate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (AppUtils.isDebugMode) {
            LogManager.printer.log(5, null, "Application onLowMemory")
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val message = "Application onTrimMemory: $level"
        if (AppUtils.isDebugMode) {
            LogManager.printer.log(5, null, message)
        }
    }

    override fun onCreate() {
        initServices()
        // A non-zero AND with FLAG_DEBUGGABLE means the manifest marks the build debuggable; every
        // later log call checks this flag.
        AppUtils.isDebugMode =
            (GlobalContext.globalContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (AppUtils.isDebugMode) {
            // 调试模式下添加日志输出
            val builder = LogFormat()
            // The settings are built on one LogFormat and then copied field by field into a second
            // one, which goes to the adapter; LogcatStrategy(14) is used only when no strategy is
            // set.
            builder.methodCount = 5
            builder.tag = ""
            if (builder.logStrategy == null) {
                builder.logStrategy = LogcatStrategy(14)
            }
            val format = LogFormat()
            format.methodCount = builder.methodCount
            format.logStrategy = builder.logStrategy
            format.tag = builder.tag
            LogManager.printer.logAdapters.add(DebugLogAdapter(format))
        } else {
            // 正式环境不输出日志
            LogManager.printer.logAdapters.clear()
        }

        // The confirmation is logged only when add reports that the collection changed.
        val foreground = ForegroundAction(2, this)
        val sdkInit = SdkInitAction(0)
        val listener =
            AppStateListener(foreground = foreground, sdkInit = sdkInit)
        if (AppManager.appStateListeners.add(listener)) {
            val message = "添加应用状态监听器: ${AppStateListener::class.java.simpleName}"
            if (AppUtils.isDebugMode) {
                LogManager.printer.i(message)
            }
        }
    }
}
