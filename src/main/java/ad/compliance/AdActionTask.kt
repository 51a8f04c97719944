package ad.compliance

/** The ad task that shows an ad before a step runs is ad.compliance.AdBridge. */
typealias AdActionTask = ad.compliance.AdBridge
