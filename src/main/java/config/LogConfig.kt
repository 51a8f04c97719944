package config

import app.ads.util2.AppUtils

/** lib_base's log switch: on in debug builds (AppUtils.isDebugMode, set by App). */
object LogConfig {
    val isLogEnabled: Boolean
        get() = AppUtils.isDebugMode
}
