package logging

import android.util.Log

/** Logs every message through the format's strategy, with the format's tag when none is given. */
class DebugLogAdapter(private val format: LogFormat) : LogAdapter {
    override fun isLoggable(priority: Int, tag: String?): Boolean = true

    override fun log(priority: Int, tag: String?, message: String) {
        val logTag = if (tag.isNullOrEmpty()) format.tag else tag
        val strategy = format.logStrategy
        if (strategy != null) {
            strategy.log(priority, logTag, message)
        } else {
            Log.println(priority, logTag, message)
        }
    }
}
