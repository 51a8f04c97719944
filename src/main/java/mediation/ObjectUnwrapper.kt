package mediation

/** The bridge's object wrapper is adbridge.ObjectUnwrapper. */
typealias ObjectUnwrapper = adbridge.ObjectUnwrapper
