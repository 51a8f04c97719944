// Stand-in for the Baidu ad SDK class com.baidu.mobads.sdk.api.AdSettings (only the members the app calls).
package com.baidu.mobads.sdk.api;

public final class AdSettings {
    public static String getSDKVersion() {
        return "0.0";
    }
}
