package platform

/** The reflective socket adapter is OkHttp's AndroidSocketAdapter. */
typealias ReflectiveSocketAdapter = okhttp3.internal.platform.android.AndroidSocketAdapter
