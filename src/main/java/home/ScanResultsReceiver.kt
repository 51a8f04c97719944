package home

/** The home tab's scan-results receiver is app.wifi.ui.WifiScanReceiver (kind 0). */
typealias ScanResultsReceiver = app.wifi.ui.WifiScanReceiver
