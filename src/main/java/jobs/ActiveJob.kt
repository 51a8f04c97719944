package jobs

/** The runtime's active job is ads.mediation.AdRequestState. */
typealias ActiveJob = ads.mediation.AdRequestState
