package logging

import logstrategy.LogcatStrategy

/** Settings of a [DebugLogAdapter]: method lines, the default tag and where lines are written. */
class LogFormat {
    var methodCount: Int = 2
    var tag: String = ""
    var logStrategy: LogcatStrategy? = null
}
