package com.fenrizo.ads.gromore

/** The GroMore setup handed to GroMoreSdk.init is AdConfig. */
typealias GroMoreSetup = com.fenrizo.ads.gromore.AdConfig
