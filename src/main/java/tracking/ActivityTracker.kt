package tracking

import android.os.Handler
import app.ads.util.MainThreadHolder

/** initAds' activity tracking: whether its lifecycle callbacks are registered, and the main handler. */
object ActivityTracker {
    @JvmStatic
    var registered = false

    @JvmStatic
    val mainHandler: Handler
        get() = MainThreadHolder.mainHandler
}
