package web

import bridge.BridgeRequest

/** Runnable posted to the main thread; kind 1 evaluates the script on the WebView bridge. */
class PostedRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as BridgeRequest).evaluateScript(argument as String?)
        }
    }
}
