package http.media

import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

typealias CharsetAndType = Pair<Charset, MediaType?>

object MediaTypeUtils {
    /**
     * A missing charset defaults to UTF-8 and is appended, so text/plain becomes text/plain;
     * charset=utf-8. A null type stays null.
     */
    fun withDefaultCharset(contentType: MediaType?): CharsetAndType {
        val fromContentType = contentType?.charset()
        val charset = fromContentType ?: Charsets.UTF_8
        val type = when {
            contentType == null -> null
            fromContentType != null -> contentType
            else -> "$contentType; charset=utf-8".toMediaTypeOrNull()
        }
        return CharsetAndType(charset, type)
    }
}
