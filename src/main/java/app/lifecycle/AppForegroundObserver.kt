package app.lifecycle

import ad.bridge.Logger2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.support.getOrCreateCache
import com.braravik.wnwifi.App
import common.DebugMode

class AppForegroundObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // inBackground is true while in the background. Only a background-to-foreground change fires the
        // listeners, so repeated onStart calls do nothing.
        if (ActivityTracker.inBackground) {
            ActivityTracker.inBackground = false
            if (DebugMode.enabled) {
                Logger2.labels("AppManager").info("应用进入前台")
            }

            for (listener in ActivityTracker.listeners) {
                // Each listener runs in its own try, so one failure never skips the rest. Failures
                // are logged only when DebugMode.enabled is set.
                val result = try {
                    listener.action()
                    Result.success(Unit)
                } catch (e: Throwable) {
                    Result.failure<Unit>(e)
                }
                val exception = if (result.isFailure) {
                    result.exceptionOrNull()
                } else {
                    null
                }
                if (exception != null && DebugMode.enabled) {
                    Logger2.labels("AppManager").error(exception, "AppStateListener 前台回调异常")
                }
            }

            // This is posted only after every listener has run.
            getOrCreateCache("app_foreground").post(true)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Only a foreground-to-background change passes this check.
        if (!ActivityTracker.inBackground) {
            ActivityTracker.inBackground = true
            if (DebugMode.enabled) {
                Logger2.labels("AppManager").info("应用进入后台")
            }

            for (listener in ActivityTracker.listeners) {
                val result = try {
                    // No background callback is invoked; only these fields are read
                    val backgroundHandler = listener.backgroundHandler
                    val initialZero = App.INITIAL_ZERO
                    Result.success(Unit)
                } catch (e: Throwable) {
                    Result.failure<Unit>(e)
                }
                val exception =
                    if (result.isFailure) {
                        result.exceptionOrNull()
                    } else {
                        null
                    }
                if (exception != null && DebugMode.enabled) {
                    Logger2.labels("AppManager").error(exception, "AppStateListener 后台回调异常")
                }
            }

            // This is posted after the listener loop, once per change to the background.
            getOrCreateCache("app_background").post(true)
        }
    }
}
