package app.wifi.ui

/** The shortcut's load callback is app.wifi.ui.MultiActionLambda. */
typealias ShortcutLoadCallback = app.wifi.ui.MultiActionLambda
