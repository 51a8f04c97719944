// Stand-in for the GroMore/Pangle SDK class the app names adloader.AdSdk: the SDK entry the splash loader uses.
package adloader;

import android.content.Context;

public class AdSdk {
    public static final AdSdk instance = new AdSdk();

    public Manager getAdManager() {
        return new Manager();
    }

    public static class Manager {
        public AdNative createAdNative(Context context) {
            return new AdNative(context);
        }
    }

    /** TTAdSdk.init: succeeds. */
    public static class Initializer {
        public static boolean initialized;

        public static void init(Context context) {
            initialized = true;
        }
    }
}
