/*
 * Pairs a Deflater in nowrap mode, which emits raw deflate data without a zlib header or checksum,
 * with an okio Buffer: bytes written to deflaterSink come out compressed in buffer. close goes
 * through the sink, which also ends the Deflater.
 */
package app.zlib;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;

import okio.Buffer;
import okio.DeflaterSink;
import okio.Sink;

public final class MessageDeflater implements Closeable {
    public final boolean noContextTakeover;
    public final Buffer buffer;
    public final Deflater deflater;
    public final DeflaterSink deflaterSink;

    public MessageDeflater(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
        this.buffer = new Buffer();
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        this.deflater = deflater;
        // The cast selects the public Sink constructor.
        this.deflaterSink = new DeflaterSink((Sink) this.buffer, deflater);
    }

    @Override
    public void close() throws IOException {
        this.deflaterSink.close();
    }
}
