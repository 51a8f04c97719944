package steps

/** The splash step is QuavaBex.SdkInitAction. */
typealias SplashStep = QuavaBex.SdkInitAction
