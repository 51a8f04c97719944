package runtime

/** The SDK runtime is ad.loader.AdRequestHolder. */
typealias SdkRuntime = ad.loader.AdRequestHolder
