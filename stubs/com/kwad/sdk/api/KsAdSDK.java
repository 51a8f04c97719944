// Stand-in for the Kuaishou ad SDK entry class (com.kwad.sdk.api.KsAdSDK), which can't be had here.
// Only the members the app calls.
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static String sdkVersion = "0.0";
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static String getSDKVersion() {
        return sdkVersion;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
