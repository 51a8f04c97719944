/*
 * Reports a Wi-Fi network request's outcome to the home fragment. When a network becomes
 * available, it binds the whole process to that network and starts a readiness check stamped with
 * elapsedRealtime. When none is available, it posts a deferred runnable to the fragment's view,
 * which is skipped if the view is null.
 */
package app.wifi.ui

import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment

class WifiNetworkCallback(
    val fragment: Coxk1HomeFragment,
    val connectivityManager: ConnectivityManager,
    val item: WifiItem,
    val ssid: String?,
    val requestId: Int
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // The identity check ignores callbacks from superseded requests, so only the view model's
        // current request binds the process.
        if (fragment.wifiViewModel.currentRequest !== this) return
        connectivityManager.bindProcessToNetwork(network)
        fragment.checkNetworkReady(network, this, item, ssid, requestId, SystemClock.elapsedRealtime())
    }

    override fun onUnavailable() {
        fragment.view?.post(DeferredCallRunnable(fragment, requestId, item, ssid))
    }
}
