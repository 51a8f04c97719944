package encoding

import java.nio.charset.Charset
import okhttp3.MediaType

/** A charset with the content type it was read from or added to. */
typealias CharsetAndType = Pair<Charset, MediaType?>
