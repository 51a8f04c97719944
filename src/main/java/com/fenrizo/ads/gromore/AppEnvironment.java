/*
 * Builds a snapshot of app identity from a Context and an optional AdConfig. Trimmed config fields
 * become appId, productName and channel, while package name, version name and version code come
 * from the PackageManager. Each lookup tolerates failure by leaving its field null, so readers of
 * the result must handle nulls. forceRefresh is only carried through unchanged.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class AppEnvironment {
    public String productName;
    public String appId;
    public String channel;
    public String packageName;
    public String versionName;
    public Object deviceSource;
    public Object versionCode;
    public Context appContext;
    public boolean forceRefresh;

    /**
     * Collects the app environment with the current SDK config, or without a config if reading it fails.
     */
    public static AppEnvironment create(Context context, boolean forceRefresh) {
        try {
            return createFrom(context, GroMoreSdk.getConfig(), forceRefresh);
        } catch (Throwable ignored) {
            return createFrom(context, null, forceRefresh);
        }
    }

    /**
     * With a null context the package name and both version fields stay null; with a null config
     * appId, productName and channel stay null.
     */
    public static AppEnvironment createFrom(Context context, AdConfig g, boolean forceRefresh) {
        Context appContext = context != null ? context.getApplicationContext() : null;
        String packageName = appContext == null ? null : GroMoreUtils.trimToNull(appContext.getPackageName());
        GroMoreUtils.trimToNull(g == null ? null : g.secret);
        String appId = GroMoreUtils.trimToNull(g == null ? null : g.appKey);
        String productName = GroMoreUtils.trimToNull(g == null ? null : g.title);
        String channel = GroMoreUtils.trimToNull(g == null ? null : g.userId);

        PackageInfo packageInfo_0 = null;
        // A failed package lookup is swallowed here, so the version name ends up null instead of
        // creation failing.
        if (appContext != null && packageName != null) {
            try {
                PackageManager pm_0 = appContext.getPackageManager();
                packageInfo_0 = pm_0.getPackageInfo(packageName, 0);
            } catch (Throwable ignored) {
                packageInfo_0 = null;
            }
        }
        String versionName = packageInfo_0 == null ? null : GroMoreUtils.trimToNull(packageInfo_0.versionName);

        PackageInfo packageInfo = null;
        if (appContext != null && packageName != null) {
            try {
                PackageManager pm = appContext.getPackageManager();
                packageInfo = pm.getPackageInfo(packageName, 0);
            } catch (Throwable ignored) {
                packageInfo = null;
            }
        }

        Integer versionCode = null;

        if (packageInfo != null) {
            // On API 28 and above the long version code is clamped into an int, e.g. 3000000000
            // becomes 2147483647; older levels read the int field directly.
            if (Build.VERSION.SDK_INT >= 28) {
                long longVersionCode = packageInfo.getLongVersionCode();
                versionCode = longVersionCode > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) longVersionCode;
            } else {
                versionCode = packageInfo.versionCode;
            }
        }
        AppEnvironment r = new AppEnvironment();
        r.appContext = appContext;
        // deviceSource keeps the config object itself, which is null when none was passed or
        // reading it in create threw.
        r.deviceSource = g;
        r.appId = appId;
        r.productName = productName;
        r.channel = channel;
        r.packageName = packageName;
        r.versionName = versionName;
        r.versionCode = versionCode;
        r.forceRefresh = forceRefresh;
        return r;
    }

}
