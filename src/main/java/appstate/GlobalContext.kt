package appstate

/** The running App, as App.initServices stores it (one holder: AppContextHolder). */
typealias GlobalContext = app.shortcuts.prefs.AppContextHolder
