package splashflow

/** The splash flow's "go on" callback is app.splash.SplashFlowCallback. */
typealias SplashCallback = app.splash.SplashFlowCallback
