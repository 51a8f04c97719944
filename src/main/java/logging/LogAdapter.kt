package logging

/** One output of [Logger]: decides per message whether it logs and where to. */
interface LogAdapter {
    fun isLoggable(priority: Int, tag: String?): Boolean
    fun log(priority: Int, tag: String?, message: String)
}
