package app.ads.core

/** The privacy rules of the ad init options are AdSwitchConfig. */
typealias PrivacyRules = app.ads.core.AdSwitchConfig
