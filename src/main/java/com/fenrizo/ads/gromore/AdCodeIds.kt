package com.fenrizo.ads.gromore

/** The ad code ids (splash, full screen, reward, banner) are IdentifierSet. */
typealias AdCodeIds = com.fenrizo.ads.gromore.IdentifierSet
