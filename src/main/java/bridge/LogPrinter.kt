package bridge

/** A target of the logger kind of BridgeRequest: receives each formatted line. */
interface LogPrinter {
    fun logMessage(priority: Int, tag: String?, message: String)
}
