package result

/** The ad answered for a failed request is app.ads.NoOpAd. */
typealias FailedAd = app.ads.NoOpAd
