package com.fenrizo.ads.gromore

/** An ad result report is a RequestPolicy. */
typealias AdResult = com.fenrizo.ads.gromore.RequestPolicy
