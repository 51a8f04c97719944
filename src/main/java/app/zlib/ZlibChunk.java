/*
 * Immutable holder whose version, payload and size are each set once by the constructor.
 */
package app.zlib;

import okio.ByteString;

public final class ZlibChunk {
    public final int version;
    public final ByteString payload;
    public final long size;

    public ZlibChunk(int version, ByteString payload, long size) {
        this.version = version;
        this.payload = payload;
        this.size = size;
    }
}
