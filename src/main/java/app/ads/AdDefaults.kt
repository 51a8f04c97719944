package app.ads

/** The ad defaults (the default event dispatcher) are app.ads.AdLogger's. */
typealias AdDefaults = app.ads.AdLogger
