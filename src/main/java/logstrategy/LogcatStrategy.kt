package logstrategy

import android.util.Log

/** Writes log lines to logcat. */
class LogcatStrategy(val type: Int) {
    fun log(priority: Int, tag: String?, message: String) {
        Log.println(priority, if (tag.isNullOrEmpty()) "Logger" else tag, message)
    }
}
