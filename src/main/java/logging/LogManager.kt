package logging

/** The app's one [Printer]; App adds the logcat adapter in debug builds and clears it otherwise. */
object LogManager {
    @JvmField
    val printer = Printer()
}
