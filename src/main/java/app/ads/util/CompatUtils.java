/*
 * Gives named static accessors for PackageManager flag objects, a typed Bundle list lookup, ICU
 * hour-cycle ordinals and back-callback registration, so callers need not touch those APIs
 * directly. Each method is a single call with no shared state. The flag factories wrap fixed
 * constants, and asBackCallback casts an untyped object to the type registerBackCallback accepts.
 */
package app.ads.util;

import android.content.pm.PackageManager;
import android.icu.text.DateFormat;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

import permission.Permission;

/** Wrappers around platform APIs that exist only on newer SDK levels. */
public abstract class CompatUtils {

    public static PackageManager.PackageInfoFlags emptyPackageInfoFlags() {
        // A flag value of zero asks for no extra PackageInfo data.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.PackageInfoFlags permissionsPackageFlags() {
        // GET_PERMISSIONS makes the returned PackageInfo carry the package's permission data.
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }

    public static PackageManager.ApplicationInfoFlags applicationInfoFlags128() {
        // GET_META_DATA makes the returned ApplicationInfo carry the meta-data bundle.
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static PackageManager.ResolveInfoFlags defaultOnlyResolveFlags() {
        // MATCH_DEFAULT_ONLY limits resolution to activities that accept the default category.
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static ArrayList<Permission> getPermissionRequests(Bundle extras) {
        // The class argument makes the lookup typed. The result is null when the key is absent, so
        // callers must handle null.
        return extras.getParcelableArrayList(
                "request_permissions",
                Permission.class);
    }

    public static int hourCycle11Ordinal() {
        // The ordinal is the enum's declaration position, so callers get a plain int rather than
        // the enum value.
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }

    public static int hourCycle12Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }

    public static int hourCycle23Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
    }

    public static int hourCycle24Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // The cast throws ClassCastException if the object is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    /** Registers the back callback at priority 1000000. */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
