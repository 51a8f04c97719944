// Stand-in for Umeng's configuration entry point (the Umeng SDK can't be had here). Init keeps its
// arguments; getOaid answers through its listener, on the main looper, with an id made from the
// device's ANDROID_ID.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class UMConfigure {
    public static Context context;
    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static String pushSecret;
    public static boolean policyGranted;
    public static boolean preInitialized;
    public static boolean initialized;

    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        UMConfigure.context = context;
        policyGranted = granted;
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.context = context;
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        preInitialized = true;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.context = context;
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        initialized = true;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        // Gives null when ANDROID_ID is null, and otherwise the same name-based UUID on every call
        // for that device, not the system OAID that Umeng reads.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = androidId == null ? null
                : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(oaid));
    }
}
