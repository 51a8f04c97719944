// Stand-in for the GroMore/Pangle SDK class the app names app.ads.util2.CacheEntry: the SDK singleton (start, ready state, ad manager).
package app.ads.util2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ad.compliance.AdBridge;

public class CacheEntry {
    public static final CacheEntry instance = new CacheEntry();

    private volatile boolean ready;

    /** True once start has succeeded. */
    public boolean qu() {
        return ready;
    }

    /** Start: succeeds on the main looper and reports it to the callback. */
    public void bm(Context context, AdConfig config, AdBridge callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            callback.onStartSuccess();
        });
    }

    public Manager getAdManager() {
        return new Manager();
    }

    public static class Manager {
        public AdNative createAdNative(Context context) {
            return new AdNative(context);
        }
    }
}
