package app.ads

/** The debug log is app.ads.AdLogger. */
typealias DebugLog = app.ads.AdLogger
