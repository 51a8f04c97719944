package platform

/** A socket adapter provider is OkHttp's DeferredSocketAdapter.Factory. */
typealias SocketAdapterProvider = okhttp3.internal.platform.android.DeferredSocketAdapter.Factory
