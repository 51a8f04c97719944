package global

/** The global app-context holder is AppContextHolder. */
typealias Globals = app.shortcuts.prefs.AppContextHolder
