package numbers

object MathUtils {
    /** The number the text spells, or null when it is not one. */
    @JvmStatic
    fun parseDoubleOrNull(text: String): Double? = text.toDoubleOrNull()
}
