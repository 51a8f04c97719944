package app.wifi.ui

data class WifiItem(
    val name: String,
    val capabilities: String
) {
    // True when the capabilities string names any known security protocol.
    fun isEncrypted(): Boolean {
        // Substring match ignoring case: "[WPA2-PSK-CCMP]" counts via "PSK"; an empty string means
        // open.
        return listOf("WEP", "PSK", "SAE", "EAP")
            .any { token -> capabilities.contains(token, ignoreCase = true) }
    }
}
