package mediation

/** The bidding adapter is ad.mediation.MediationAdAdapter. */
typealias BiddingAdapter = ad.mediation.MediationAdAdapter
