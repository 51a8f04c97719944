package mediation

/** The load callback of a bridge request is ads.mediation.AdLoadParams. */
typealias AdCallback = ads.mediation.AdLoadParams
