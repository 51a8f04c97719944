package ads.mediation

/** A parsed status line is OkHttp's StatusLine. */
typealias LoadRequest = okhttp3.internal.http.StatusLine
