package ad.bridge

/** The bridge request is bridge.BridgeRequest. */
typealias BridgeRequest = bridge.BridgeRequest
