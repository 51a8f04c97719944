package logging

/** The app's one [Logger]; App adds the logcat adapter in debug builds and clears it otherwise. */
object LogManager {
    @JvmField
    val printer = Logger.instance
}
