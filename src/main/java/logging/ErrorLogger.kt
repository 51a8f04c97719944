package logging

import app.permission.PermissionUtils

/** Logs a caught error the way PermissionUtils.logThrowable does. */
object ErrorLogger {
    fun log(error: Throwable) = PermissionUtils.logThrowable(error)
}
