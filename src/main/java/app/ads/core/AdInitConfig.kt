package app.ads.core

/** The ad init config that initAds builds is ImmutableAdConfig. */
typealias AdInitConfig = app.ads.core.ImmutableAdConfig
