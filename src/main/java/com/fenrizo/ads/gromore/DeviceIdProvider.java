/*
 * Resolves the OAID and Android ID for one AppEnvironment and caches each local lookup in the
 * instance, so each runs at most once.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.provider.Settings;

import java.io.Serializable;

/**
 * Device ids of an AppEnvironment for backend bodies.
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

    /**
     * The OAID from the SDK manager for the environment's config wins. The local cached OAID is
     * used only when that value is blank and forceRefresh is set, and it is loaded on the first
     * such call. A null local result is cached too, so later calls do not retry the load.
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
     * Returns null unless forceRefresh is set. The secure setting is read once; a null context, a
     * blank value or a thrown exception caches null for good.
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
