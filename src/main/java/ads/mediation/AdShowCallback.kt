package ads.mediation

/** The show callback of a bridge request is ads.mediation.AdQueryTask. */
typealias AdShowCallback = ads.mediation.AdQueryTask
