package com.fenrizo.ads.gromore

/** The GroMore config that initAds fills is AdRequestState. */
typealias GroMoreConfig = com.fenrizo.ads.gromore.AdRequestState
