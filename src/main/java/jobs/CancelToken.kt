package jobs

/** The runtime's cancel token is ads.mediation.Cancelable. */
typealias CancelToken = ads.mediation.Cancelable
