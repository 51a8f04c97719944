package handles

/** A handle released when the SDK runtime is replaced is ad.compliance.AdBridge. */
typealias Handle = ad.compliance.AdBridge
