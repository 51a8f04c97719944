package common

import java.security.MessageDigest

object HashUtils {
    /** Lower-case hex MD5 of the bytes. */
    @JvmStatic
    fun md5Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { String.format("%02x", it) }
}
