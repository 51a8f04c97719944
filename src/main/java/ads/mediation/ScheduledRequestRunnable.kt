package ads.mediation

/** The scheduled request runnable is ads.mediation.DispatchRunnable. */
typealias ScheduledRequestRunnable = ads.mediation.DispatchRunnable
