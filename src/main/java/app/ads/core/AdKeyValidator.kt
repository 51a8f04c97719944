package app.ads.core

/** The ad-key validator is AdValidator. */
typealias AdKeyValidator = app.ads.core.AdValidator
