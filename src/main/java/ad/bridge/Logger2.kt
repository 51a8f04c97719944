package ad.bridge

/** Tagged logger as AppForegroundObserver names it (one class: logger.Logger). */
typealias Logger2 = logger.Logger
