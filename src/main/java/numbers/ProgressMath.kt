package numbers

object ProgressMath {
    /** The progress, capped at [max]. */
    @JvmStatic
    fun scaleProgress(progress: Int, max: Int): Int = progress.coerceAtMost(max)
}
