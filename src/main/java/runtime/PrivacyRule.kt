package runtime

/** A privacy rule is ad.loader.DispatchingHelper. */
typealias PrivacyRule = ad.loader.DispatchingHelper
