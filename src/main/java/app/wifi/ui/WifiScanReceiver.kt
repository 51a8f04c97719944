package app.wifi.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import ad.screenwatch.ChargingFullTracker
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment

/**
 * Receiver whose behaviour depends on [kind]: 0 refreshes the WiFi list of a
 * [Coxk1HomeFragment], anything else forwards the intent to a [ChargingFullTracker].
 */
class WifiScanReceiver(
    val kind: Int,
    val target: Any?
) : BroadcastReceiver() {
    /**
     * Any Throwable from the tracker branch is swallowed, so a broadcast never crashes here.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                if (intent?.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
                    val fragment = target as Coxk1HomeFragment
                    // Results are read only when the view is started, location permission is
                    // granted and WiFi is on.
                    if (fragment.isViewStarted && fragment.hasLocationPermission() && fragment.isWifiEnabled()) {
                        fragment.updateScanResults()
                    }
                }
            }
            else -> try {
                (target as ChargingFullTracker).dispatchBatteryIntent(intent)
            } catch (_: Throwable) {
            }
        }
    }
}
