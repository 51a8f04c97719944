package capret

/** String checks of the status-line and socket parsers, over the Kotlin stdlib's. */
object StringUtils {
    fun startsWith(s: String, prefix: String, ignoreCase: Boolean): Boolean = s.startsWith(prefix, ignoreCase)

    fun toIntOrNull(s: String): Int? = s.toIntOrNull()
}
