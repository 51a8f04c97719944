package config

import app.ads.util2.AppUtils

/** The debug-build flag as the splash code reads it (AppUtils.isDebugMode, set by App). */
object DebugConfig {
    val isDebug: Boolean
        get() = AppUtils.isDebugMode
}
