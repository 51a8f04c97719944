package mediation

/** The slot values of a load are slot.MediationAdSlotValueSet. */
typealias MediationAdSlotValueSet = slot.MediationAdSlotValueSet
