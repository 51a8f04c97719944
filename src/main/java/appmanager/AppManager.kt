package appmanager

import app.lifecycle.ActivityTracker
import appstate.AppStateListener
import androidx.lifecycle.LifecycleObserver

/**
 * Process-level registration that App makes once: the process lifecycle observer and the
 * app-state listeners it runs, both held by ActivityTracker.
 */
object AppManager {
    var isInitialized: Boolean = false

    val lifecycleObserver: LifecycleObserver
        get() = ActivityTracker.callbacks

    val appStateListeners: MutableSet<AppStateListener>
        get() = ActivityTracker.listeners
}
