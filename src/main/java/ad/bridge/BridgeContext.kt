package ad.bridge

/** The bridge context is bridge.BridgeRequest. */
typealias BridgeContext = bridge.BridgeRequest
