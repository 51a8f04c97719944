package home

/** The row's "免费连接" listener is app.wifi.ui.ConnectClickListener. */
typealias ConnectClickListener = app.wifi.ui.ConnectClickListener
