package handles

/** The compliance task runnable is ad.compliance.DispatchRunnable. */
typealias TaskRunnable = ad.compliance.DispatchRunnable
