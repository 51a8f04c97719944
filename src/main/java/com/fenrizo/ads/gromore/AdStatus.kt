package com.fenrizo.ads.gromore

/** An ad status report is a RequestPolicy. */
typealias AdStatus = com.fenrizo.ads.gromore.RequestPolicy
