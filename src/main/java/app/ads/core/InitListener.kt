package app.ads.core

import bridge.BridgeRequest
import com.fenrizo.ads.gromore.ReadyListener

/**
 * Waits for the GroMore SDK that initAds starts. The controller holds the splash step to run next
 * (context) and the failure notice (payload): when the SDK is ready the splash goes on; when it
 * fails the notice is shown and the splash goes on without ads.
 */
class InitListener(val controller: BridgeRequest) : ReadyListener {
    override fun onReady() {
        (controller.context as () -> Any?).invoke()
    }

    override fun onError(code: Int, msg: String?) {
        (controller.payload as () -> Any?).invoke()
        (controller.context as () -> Any?).invoke()
    }
}
