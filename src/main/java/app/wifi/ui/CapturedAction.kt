package app.wifi.ui

import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

/**
 * Deferred action holding up to three captured values; [kind] selects what it does.
 */
class CapturedAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val fragment = first as Coxk1HomeFragment
                // The connection runs only if the view is still started when this action fires.
                // Otherwise the captured item and password are dropped.
                if (fragment.isViewStarted) {
                    fragment.connectWifi(second as WifiItem, third as String)
                }
                Unit
            }
            // Kinds 1 and 2 (OkHttp CertificatePinner internals under obfuscated names) are dropped.
            else -> Unit
        }
    }
}
