package mediation

/** A cached full-screen load is an ads.mediation.AdRequestState. */
typealias CacheEntry = ads.mediation.AdRequestState
