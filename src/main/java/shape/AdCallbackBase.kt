package shape

/** The ad callback base is ad.callback.AdCallbackBase. */
typealias AdCallbackBase = ad.callback.AdCallbackBase
