package viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel

/**
 * WiFi tab state shared with the host activity: the SSID of a network proven usable, the pending
 * network request, and whether the reward ad unlocked the rest of the list.
 */
class WifiViewModel(application: Application) : AndroidViewModel(application) {
    var connectedSsid: String? = null
    var networkCallback: ConnectivityManager.NetworkCallback? = null
    val connectivityManager: ConnectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var adDisplayed = false
}
