package control

/** The ad controller is bridge.BridgeRequest. */
typealias AdController = bridge.BridgeRequest
