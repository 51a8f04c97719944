package core

/** The business-key validator is app.ads.core.AdValidator. */
typealias AdValidator = app.ads.core.AdValidator
