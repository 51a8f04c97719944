package result

/** The ad answered while a request is pending is app.ads.DelegatingAd. */
typealias PendingAd = app.ads.DelegatingAd
