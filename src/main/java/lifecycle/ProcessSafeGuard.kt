package lifecycle

import java.util.concurrent.atomic.AtomicBoolean

/** Process-wide flag read by BaseActivity.onCreate. */
object ProcessSafeGuard {
    @JvmField
    val isQuitInstall = AtomicBoolean(false)
}
