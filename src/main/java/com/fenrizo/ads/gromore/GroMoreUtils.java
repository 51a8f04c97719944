package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import ad.screenwatch.ChargingFullTracker;
import ad.screenwatch.ScreenBehaviorTracker;

import com.tencent.mmkv.MMKV;

import okhttp3.HttpUrl;

/**
 * Static string, URL, OAID and device-signal helpers of the GroMore layer. Instances serve as the
 * activation-failure callback base; the default callback does nothing.
 */
public class GroMoreUtils {
    /**
     * Manifest meta-data that holds the base URL of the maker's backend, e.g. "http://127.0.0.1:18765".
     */
    public static final String BACKEND_URL_KEY = "GROMORE_BACKEND_URL";

    public void onActivationFailed(int code) {
    }

    /**
     * Characters up to and including space are trimmed; a blank string becomes null.
     */
    public static String trimToNull(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    public static String normalize(String value) {
        return trimToNull(value);
    }

    /**
     * The trimmed value, else the fallback as given (never null for a non-null fallback).
     */
    public static String firstTrimmedOrEmpty(String value, String fallback) {
        String trimmed = trimToNull(value);
        return trimmed != null ? trimmed : fallback;
    }

    public static String firstNonBlank(String value, String fallback) {
        return firstTrimmedOrEmpty(value, fallback);
    }

    public static String orDefault(String value, String fallback) {
        return firstTrimmedOrEmpty(value, fallback);
    }

    /**
     * The first value that trims to something, or null.
     */
    public static String firstNonEmpty(String... values) {
        for (String value : values) {
            String trimmed = trimToNull(value);
            if (trimmed != null) {
                return trimmed;
            }
        }
        return null;
    }

    public static String firstValid(String first, String second, String third, String fourth) {
        return firstNonEmpty(first, second, third, fourth);
    }

    public static String pickNonEmpty(String first, String second) {
        return firstNonEmpty(first, second);
    }

    public static boolean isHttpUrl(String url) {
        String trimmed = trimToNull(url);
        return trimmed != null && HttpUrl.parse(trimmed) != null;
    }

    public static boolean isValidUrl(String url) {
        return isHttpUrl(url);
    }

    /**
     * Reads a string from the application's manifest meta-data; null when absent or unreadable.
     */
    public static String getBuildConfigValue(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : trimToNull(String.valueOf(value));
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Base URL from the manifest setting plus the path; null when no valid base URL is set.
     */
    public static String buildTrackUrl(Context context, String path) {
        String base = getBuildConfigValue(context, BACKEND_URL_KEY);
        if (!isHttpUrl(base)) {
            return null;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + path;
    }

    public static String buildUrl(Context context, String path) {
        return buildTrackUrl(context, path);
    }

    /**
     * The OAID that OaidResolver stored in prefs "gromore_oaid_cache".
     */
    public static String getCachedOaid(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return trimToNull(context.getSharedPreferences("gromore_oaid_cache", 0).getString("oaid", null));
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Full value when logging is on for the config, masked otherwise.
     */
    public static String logSafeValue(AdConfig config, String value) {
        return AdLog.isEnabledFor(config) ? value : maskString(value);
    }

    /**
     * Keeps the first and last four characters: "1234567890ab" gives "1234****90ab".
     */
    public static String maskString(String value) {
        String trimmed = trimToNull(value);
        if (trimmed == null) {
            return "null";
        }
        if (trimmed.length() <= 8) {
            return "****";
        }
        return trimmed.substring(0, 4) + "****" + trimmed.substring(trimmed.length() - 4);
    }

    /**
     * OAID label and the device risk flags sent with the ad-switch request, in the order vpnOn,
     * devMode, noSim, privacyRead, chargingFull, screenshot, screenRecord.
     */
    public static FeatureSwitches collectDeviceSignals(Context context, AdConfig config) {
        String oaid = firstNonEmpty(GroMoreSdk.stateHolder.request.getOaid(config), getCachedOaid(context));
        int vpnOn = 0;
        int devMode = 0;
        int noSim = 0;
        int chargingFull;
        int privacyRead = 0;
        int screenshot = 0;
        int screenRecord = 0;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager == null ? null : manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            vpnOn = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? 1 : 0;
        } catch (Throwable ignored) {
        }
        try {
            devMode = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        } catch (Throwable ignored) {
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            noSim = telephony == null || telephony.getSimState() == TelephonyManager.SIM_STATE_ABSENT ? 1 : 0;
        } catch (Throwable ignored) {
        }
        try {
            privacyRead = MMKV.defaultMMKV().decodeBool("privacy_agreement_accepted", false) ? 1 : 0;
        } catch (Throwable ignored) {
        }
        synchronized (ChargingFullTracker.INSTANCE.lock) {
            chargingFull = ChargingFullTracker.INSTANCE.chargeState;
        }
        try {
            screenshot = ScreenBehaviorTracker.readSignal(context, "screenshot");
            screenRecord = ScreenBehaviorTracker.readSignal(context, "screen_record");
        } catch (Throwable ignored) {
        }
        return new FeatureSwitches(oaid, vpnOn, devMode, noSim, privacyRead, chargingFull, screenshot, screenRecord);
    }

    /**
     * Package, version, ids and build of this device; compared between switch refreshes.
     */
    public static DeviceSnapshot collectDeviceInfo(Context context, AdConfig config) {
        AppEnvironment environment = AppEnvironment.createFrom(context, config, true);
        DeviceIdProvider ids = new DeviceIdProvider(environment);
        return new DeviceSnapshot(environment.packageName, environment.versionName, ids.getAndroidId(), ids.getOaid(),
                Build.BRAND, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
    }

    /**
     * The ad-switch request of a refresh: values from the config, the OAID of the device; the
     * risk flags are left null so the requester collects them.
     */
    public static AdRequestConfig buildSwitchRequest(Context context, AdConfig config, DeviceSnapshot device) {
        AdRequestConfig request = new AdRequestConfig();
        request.trackId = config == null ? null : config.region;
        request.appMark = config == null ? null : config.endpoint;
        request.channel = config == null ? null : config.userId;
        request.customParam = config == null ? null : config.appKey;
        request.packageName = device == null ? null : device.packageName;
        request.sessionId = device == null ? null : device.oaid;
        return request;
    }

    /**
     * An ad event record for a slot: type, status, code and message.
     */
    public static RequestPolicy buildSlotRequest(String slotId, int type, String message, int status, int code) {
        RequestPolicy policy = GroMoreSdk.buildRequestInfo(type, status, slotId);
        policy.attempts = code;
        policy.signature = message;
        return policy;
    }

    /** The ad listener's name for {@link #getCachedOaid}. */
    public static String fromContext(Context context) {
        return getCachedOaid(context);
    }

    /** The full-screen load's name for {@link #buildSlotRequest}. */
    public static RequestPolicy buildFailure(String slotId, int type, String message, int status, int code) {
        return buildSlotRequest(slotId, type, message, status, code);
    }
}
