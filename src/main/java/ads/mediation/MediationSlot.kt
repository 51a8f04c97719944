package ads.mediation

/** A mediation slot is ads.mediation.AdDisplayImpl. */
typealias MediationSlot = ads.mediation.AdDisplayImpl
