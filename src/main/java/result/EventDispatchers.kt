package result

import app.ads.AdDispatcher
import app.ads.AdLogger

/** The event dispatchers of ad requests: the default one is app.ads.AdLogger's. */
object EventDispatchers {
    val DEFAULT: AdDispatcher get() = AdLogger.defaultDispatcher
}
