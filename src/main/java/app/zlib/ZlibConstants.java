/*
 * Holds one shared ByteString, decoded from its hex text once at class load.
 */
package app.zlib;

import okio.ByteString;

public abstract class ZlibConstants {
    public static final ByteString SYNC_FLUSH_TRAILER = ByteString.Companion.decodeHex("000000ffff");
}
