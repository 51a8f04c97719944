package app.ads.util2

import app.shortcuts.prefs.AppContextHolder
import com.braravik.wnwifi.App

/** The running application (AppContextHolder's App), as initAppContext reads it. */
object ApplicationHolder {
    val application: App? get() = AppContextHolder.globalContext
}
