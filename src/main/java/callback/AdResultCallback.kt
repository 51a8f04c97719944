package callback

/** The ad result callback of a load is app.ads.util.AdUtils. */
typealias AdResultCallback = app.ads.util.AdUtils
