package app.ads.core

/** The ad init options are AdConfigBuilder. */
typealias AdInitOptions = app.ads.core.AdConfigBuilder
