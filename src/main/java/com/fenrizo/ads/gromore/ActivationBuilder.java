/*
 * Builds the inputs for an activation report. The constructor wraps a DeviceIdProvider for the
 * given AppEnvironment in an AdBridge, and buildRequest later casts that bridge's host back to
 * read the Android ID and OAID. buildRequest first runs buildParams for the app-level fields, then
 * adds device identifiers and a checked timestamp and wraps them in a RevenueRecord. Failures are
 * not thrown: they come back as a RevenueRecord holding only an error message and a timestamp of
 * -1.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import ad.compliance.AdBridge;

import java.util.Locale;

public final class ActivationBuilder {
    public final AppEnvironment config;
    public final AdBridge identity;
    public final Context appContext;

    public ActivationBuilder(AppEnvironment config) {
        AdBridge bridge = new AdBridge();
        bridge.host = new DeviceIdProvider(config);
        this.config = config;
        this.identity = bridge;
        this.appContext = config.appContext;
    }

    /** The activation service's name for {@link #joinKey}. */
    public static String buildKey(String appName, String testMode, String appId, String normalizedAppName) {
        return joinKey(appName, testMode, appId, normalizedAppName);
    }

    /**
     * Joins four parts with '|' after turning each null into an empty string, so the result always
     * has three separators; for example joinKey("a", null, "c", null) gives "a||c|".
     */
    public static String joinKey(String appName, String testMode, String appId, String normalizedAppName) {
        return (appName == null ? "" : appName) + "|"
                + (testMode == null ? "" : testMode) + "|"
                + (appId == null ? "" : appId) + "|"
                + (normalizedAppName == null ? "" : normalizedAppName);
    }

    public final RevenueRecord buildRequest(ActivationInput.Element metadata, Long timestampMillis,
                                            boolean useCurrentTimeWhenMissing) {
        ReportMeta params = buildParams(metadata);
        if (params.errorMessage != null) {
            return new RevenueRecord(null, -1L, null, params.errorMessage);
        }
        String imeiMd5 = null;
        String androidId = null;
        // Device identifiers are read only when the environment exists and forceRefresh is set;
        // otherwise both stay null and the check below returns the identifier error. A non-blank
        // OAID in the metadata wins over the one read from the provider.
        if (config != null && config.forceRefresh) {
            AdBridge devInfo = identity;
            androidId = ((DeviceIdProvider) devInfo.host).getAndroidId();
            String oaid = GroMoreUtils.trimToNull(metadata.oaid);
            imeiMd5 = oaid != null ? oaid : ((DeviceIdProvider) devInfo.host).getOaid();
        }
        if (imeiMd5 == null && androidId == null) {
            return new RevenueRecord(null, -1L, null, "at least one of oaid/imeiMd5/androidId is required");
        }
        // Only 13-digit millisecond timestamps are accepted.
        Long safeTimestamp = null;
        if (timestampMillis != null) {
            // The test is a lower bound only: a seconds value such as 1700000000 is below
            // 1000000000000 and is rejected, while any value at or above it passes. A null
            // timestamp falls back to the current time only when useCurrentTimeWhenMissing is
            // true.
            safeTimestamp = timestampMillis.longValue() >= 1000000000000L ? timestampMillis : null;
        } else if (useCurrentTimeWhenMissing) {
            safeTimestamp = System.currentTimeMillis();
        }
        if (safeTimestamp == null) {
            return new RevenueRecord(null, -1L, null, "activationTime must be a 13-digit millisecond timestamp");
        }
        if (config != null) {
            boolean forceRefresh = config.forceRefresh;
        }
        ReportBatchApi.BatchRequest request = new ReportBatchApi.BatchRequest(
                params.slotId,
                imeiMd5,
                androidId,
                params.adKey,
                params.requestId,
                params.sdkName,
                params.ritType,
                params.channel,
                safeTimestamp);
        joinKey(
                params.ritType,
                params.adKey,
                params.requestId,
                params.sdkName);
        return new RevenueRecord(
                params.adnName,
                safeTimestamp,
                request,
                null);
    }

    public final ReportMeta buildParams(ActivationInput.Element properties) {
        // The tracking URL is built from the app context for the activation path unless isHttpUrl
        // reports true for a null argument, in which case it stays null.
        String url = GroMoreUtils.isHttpUrl(null)
                ? null
                : GroMoreUtils.buildTrackUrl(appContext, "/api/v1/activation");
        // Required values are checked in the order appId, productName, appMark, and the first
        // missing one is the error returned.
        String appId = GroMoreUtils.firstNonEmpty(null, config == null ? null : config.appId);
        if (appId == null) {
            return ReportMeta.ofError("appId is required");
        }

        String packageName = config == null ? null : config.packageName;
        String channel = config == null ? null : config.channel;
        String appKey = channel == null ?
                "unknown" : channel;
        // A missing channel becomes "unknown"; lower-casing with Locale.US gives the same result
        // whatever the device locale.
        String normalizedChannel = appKey.toLowerCase(Locale.US);
        String productName;
        if (config == null) {
            productName = null;
        } else {
            productName = config.productName;
        }
        if (productName == null) {
            return ReportMeta.ofError("productName is required");
        }

        AdConfig localConfig = config == null ? null : (AdConfig) config.deviceSource;
        String appMark = localConfig == null ? null : localConfig.endpoint;
        // The app mark is taken from the endpoint of the AdConfig stored as the environment's
        // deviceSource, falling back to the APP_MARK build-config value.
        String attributionToken = GroMoreUtils.firstNonEmpty(appMark,
                GroMoreUtils.getBuildConfigValue(config == null ? null : config.appContext, "APP_MARK"));
        if (attributionToken == null) {
            return ReportMeta.ofError("appMark is required");
        }

        String sdkName = "android".toLowerCase(Locale.US);
        return new ReportMeta(url, appId, normalizedChannel, productName, attributionToken, packageName, sdkName,
                null);
    }
}
