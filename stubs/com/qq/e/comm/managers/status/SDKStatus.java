// Stand-in for the Tencent GDT SDK class com.qq.e.comm.managers.status.SDKStatus.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "0.0.0-stub";
    }
}
