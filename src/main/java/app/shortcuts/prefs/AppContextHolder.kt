package app.shortcuts.prefs

import com.braravik.wnwifi.App

/** The running App, set by App.onCreate; read to show toasts and reach the app context without an activity. */
object AppContextHolder {
    @JvmStatic
    lateinit var globalContext: App
}
