/*
 * Writes info and error lines to logcat under one tag; tag and labels each build a new Logger.
 */
package logger

import android.util.Log

/** Tagged logcat logger of lib_base: [Global] or [tag]. */
class Logger(val tag: String) {
    fun info(message: String) {
        Log.i(tag, message)
    }

    fun error(throwable: Throwable?, message: String) {
        // A null throwable logs only the message.
        Log.e(tag, message, throwable)
    }

    companion object {
        @JvmField
        val Global = Logger("Global")

        @JvmStatic
        fun tag(tag: String): Logger = Logger(tag)

        @JvmStatic
        fun labels(tag: String): Logger = Logger(tag)
    }
}
