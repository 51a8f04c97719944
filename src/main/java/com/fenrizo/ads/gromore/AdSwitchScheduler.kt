package com.fenrizo.ads.gromore

/** The ad-switch refresh scheduler is LogSink. */
typealias AdSwitchScheduler = com.fenrizo.ads.gromore.LogSink
