package mediation

/** The bridge request helpers are ads.mediation.AdUtils'. */
typealias AdUtils = ads.mediation.AdUtils
