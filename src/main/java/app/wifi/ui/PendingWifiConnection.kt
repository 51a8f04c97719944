/*
 * Pairs a WiFi item with the password to connect with. The password may be null.
 */
package app.wifi.ui

data class PendingWifiConnection(
    val item: WifiItem,
    val password: String?
)
