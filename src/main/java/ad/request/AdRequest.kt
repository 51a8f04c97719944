package ad.request

/** An ad request is bridge.BridgeRequest. */
typealias AdRequest = bridge.BridgeRequest
