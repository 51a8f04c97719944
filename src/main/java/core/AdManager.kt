package core

/** The ad manager config that a load reads its code ids from is ImmutableAdConfig. */
typealias AdManager = app.ads.core.ImmutableAdConfig
