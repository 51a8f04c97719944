package logging

import android.util.Log

/**
 * The app's one printer (also LogManager.printer): hands each message to every [LogAdapter] that
 * accepts it; with no adapters nothing is logged.
 */
class Logger {
    val logAdapters: MutableList<LogAdapter> = ArrayList()

    fun i(message: String) {
        log(Log.INFO, null, message)
    }

    fun debug(tag: String?, message: String) {
        log(Log.DEBUG, tag, message)
    }

    fun log(priority: Int, tag: String?, message: String) {
        for (adapter in logAdapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message)
            }
        }
    }

    companion object {
        @JvmField
        val instance = Logger()
    }
}
