/*
 * Routes every non-null URI directly by returning a one-element list holding Proxy.NO_PROXY, and
 * ignores reports of failed connections.
 */
package melraVio;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public List<Proxy> select(URI uri) {
        if (uri != null) {
            return CollectionsKt.listOf(Proxy.NO_PROXY);
        }
        // A null URI is rejected with IllegalArgumentException, as ProxySelector.select expects.
        throw new IllegalArgumentException("uri must not be null");
    }

    /**
     * Nothing is recorded, since no proxy was used that could be avoided next time.
     */
    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException exception) {
    }
}
