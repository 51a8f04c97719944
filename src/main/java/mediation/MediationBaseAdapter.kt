package mediation

/** The adapters' base is adbridge.MediationBaseAdapter. */
typealias MediationBaseAdapter = adbridge.MediationBaseAdapter
