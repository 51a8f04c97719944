package common

/** The text helpers (firstNonEmpty) are app.ads.util.AdUtils'. */
typealias TextUtil = app.ads.util.AdUtils
