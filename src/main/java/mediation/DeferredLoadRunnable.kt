package mediation

/** The deferred load is ads.mediation.AdActionTask. */
typealias DeferredLoadRunnable = ads.mediation.AdActionTask
