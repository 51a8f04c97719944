package text

/** The text charsets are Kotlin's Charsets. */
typealias TextCharsets = kotlin.text.Charsets
