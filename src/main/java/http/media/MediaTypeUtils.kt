/*
 * Pairs a charset with a content type: the type's own charset when it has one, otherwise UTF-8. A
 * type without a charset gets "; charset=utf-8" appended, so "text/plain" becomes "text/plain;
 * charset=utf-8". A null input keeps a null type.
 */
package http.media

import capret.DefaultCharsets
import encoding.CharsetAndType
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object MediaTypeUtils {
    fun withDefaultCharset(contentType: MediaType?): CharsetAndType {
        val fromContentType = contentType?.charset()
        val charset = fromContentType ?: DefaultCharsets.utf8
        val type = when {
            contentType == null -> null
            fromContentType != null -> contentType
            else -> "$contentType; charset=utf-8".toMediaTypeOrNull()
        }
        return CharsetAndType(charset, type)
    }
}
