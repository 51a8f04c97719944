package mediation

/** The load timeout task is ads.mediation.SplashLoadTask. */
typealias LoadTask = ads.mediation.SplashLoadTask
