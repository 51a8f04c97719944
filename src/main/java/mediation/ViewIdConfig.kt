package mediation

/** The native-ad view ids are viewconfig.ViewIdConfig. */
typealias ViewIdConfig = viewconfig.ViewIdConfig
