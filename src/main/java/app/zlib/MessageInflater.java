/*
 * Pairs an Inflater in nowrap mode, which expects raw deflate data without a zlib header or
 * checksum, with an okio Buffer: compressed bytes placed in buffer are read back inflated from
 * inflaterSource. close goes through the source, which also ends the Inflater.
 */
package app.zlib;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.InflaterSource;
import okio.Source;

public final class MessageInflater implements Closeable {
    public final boolean noContextTakeover;
    public final Buffer buffer;
    public final Inflater inflater;
    public final InflaterSource inflaterSource;

    public MessageInflater(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
        this.buffer = new Buffer();
        Inflater inflater = new Inflater(true);
        this.inflater = inflater;
        // The cast selects the public Source constructor.
        this.inflaterSource = new InflaterSource((Source) this.buffer, inflater);
    }

    @Override
    public void close() throws IOException {
        this.inflaterSource.close();
    }
}
