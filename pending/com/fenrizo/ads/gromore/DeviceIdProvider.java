package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.IntentFilter;
import android.provider.Settings;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only instances built from an AppEnvironment may call getOaid or getAndroidId. The no-argument
 * constructor stores a HashMap in environment, so those casts would fail.
 */
public final class DeviceIdProvider {

    public boolean hasLoaded;
    public final Object environment;
    public Serializable cachedOaid;
    public boolean androidIdFetched;
    public Object cachedAndroidId;

    public DeviceIdProvider(AppEnvironment environment) {
        this.environment = environment;
    }

    public DeviceIdProvider() {
        this.hasLoaded = false;
        this.environment = new HashMap<>();
        this.cachedOaid = new HashMap<>();
        this.androidIdFetched = true;
        this.cachedAndroidId = new BusComponents.AdListener(24);
        IpcReceivers.EventReceiver receiver = new IpcReceivers.EventReceiver(0);
        if (this.hasLoaded) {
            return;
        }
        // Listen for IPC events broadcast inside the app (not exported).
        Context context = AppGlobals.Holder.getContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent.action.ACTION_LEB_IPC");
        context.registerReceiver(receiver, intentFilter, 2);
        this.hasLoaded = true;
    }

    /**
     * The SDK manager's OAID comes first. The locally cached OAID is used only with forceRefresh,
     * and is looked up at most once per instance, with a null result cached as well.
     */
    public String getOaid() {
        AppEnvironment env = (AppEnvironment) this.environment;
        String oaid = GroMoreUtils.trimToNull(GroMoreSdk.stateHolder.request.getOaid((AdConfig) env.deviceSource));
        if (oaid != null) {
            return oaid;
        }
        if (!env.forceRefresh) {
            return null;
        }
        if (!hasLoaded) {
            cachedOaid = GroMoreUtils.trimToNull(GroMoreUtils.getCachedOaid(env.appContext));
            hasLoaded = true;
        }
        return (String) cachedOaid;
    }

    /**
     * Returns null without forceRefresh. The Android ID is read at most once per instance. A
     * missing context or a failed read caches null and is not retried.
     */
    public String getAndroidId() {
        AppEnvironment environment = (AppEnvironment) this.environment;
        if (!environment.forceRefresh) {
            return null;
        }
        if (!this.androidIdFetched) {
            Context context = environment.appContext;
            String string = null;
            if (context != null) {
                try {
                    string = GroMoreUtils.trimToNull(Settings.Secure.getString(context.getContentResolver(), "android_id"));
                } catch (Throwable ignore) {
                }
            }
            cachedAndroidId = string;
            this.androidIdFetched = true;
        }
        return (String) this.cachedAndroidId;
    }
}
