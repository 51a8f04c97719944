package common

import app.ads.util2.AppUtils

/** Debug switch as AppForegroundObserver reads it (AppUtils.isDebugMode, set by App). */
object DebugMode {
    val enabled: Boolean
        get() = AppUtils.isDebugMode
}
