package capret

import java.nio.charset.Charset

/** The charset taken when a content type names none. */
object DefaultCharsets {
    val utf8: Charset = Charsets.UTF_8
}
