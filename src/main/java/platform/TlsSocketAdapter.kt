package platform

/** A TLS socket adapter is OkHttp's SocketAdapter. */
typealias TlsSocketAdapter = okhttp3.internal.platform.android.SocketAdapter
