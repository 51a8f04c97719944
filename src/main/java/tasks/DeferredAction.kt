package tasks

/** The deferred action is app.wifi.ui.ForegroundAction. */
typealias DeferredAction = app.wifi.ui.ForegroundAction
