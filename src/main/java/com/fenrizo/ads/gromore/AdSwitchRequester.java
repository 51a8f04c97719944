/*
 * Resolves GroMore ad switch settings. requestSwitchWhenReady may first wait once on a background
 * thread for an OAID. requestSwitch then validates the locators, builds the request parameters and
 * derives a SHA-256 cache key from them. It applies any cached or current settings through
 * applySwitch before sending the request on the io scheduler. applySwitch installs settings into
 * the shared GroMoreManager under its lock and refreshes shortcuts and the deferred logger.
 * onRequestFailed falls back to the cache, then to the current settings, then to disabled
 * defaults, and deliverCallback notifies the background bridge when a request ends early.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.os.Handler;

import ad.gdt.callback.DispatchRunnable;
import ad.loader.AdRequestHolder;
import ad.loader.DispatchingHelper;
import ad.loader.SplashState;

import app.shortcuts.ShortcutPublisher;
import app.shortcuts.prefs.AdListener;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdSwitchRequester {
    /**
     * Set to true by the first call that decides to wait for an OAID; nothing here resets it, so
     * only that call waits.
     */
    public static final AtomicBoolean oaidWaitStarted = new AtomicBoolean(false);

    /**
     * Created once when the class loads and shared by every switch request.
     */
    public static final SwitchApi apiService = ApiClient.create(SwitchApi.class);

    /**
     * Does nothing on null; the allowed sources are copied into a TreeSet so the logged list is
     * sorted and stable.
     */
    public static void logSwitch(GroMoreSettings adSwitchResult) {
        if (adSwitchResult == null) {
            return;
        }
        AdLog.info("GroMoreAdSwitch", "Ad switch resolved. source=" + adSwitchResult.appId
                + ", adEnabled=" + adSwitchResult.enabled
                + ", adMode=" + adSwitchResult.normalizedAppKey
                + ", mode=" + adSwitchResult.packageName
                + ", reason=" + adSwitchResult.productName
                + ", ttl=" + adSwitchResult.retryCount
                + ", keyCount=" + adSwitchResult.allowedSources.size()
                + ", configs=" + new TreeSet<>(adSwitchResult.allowedSources));
    }

    /**
     * Picks fallback settings after a failed or invalid request: a cached result for cacheKey if
     * one loads, else the settings the manager already holds, else disabled defaults carrying the
     * failure code and message. The null-context and invalid-request paths pass null for context
     * or cacheKey.
     */
    public static void onRequestFailed(int code, String message, AdRequest adBridge, Context context, String cacheKey) {
        // A blank message is replaced by a generic text before it is stored in the default
        // settings.
        String firstTrimmedOrEmpty = GroMoreUtils.firstTrimmedOrEmpty(message, "ad switch request failed");
        AdLog.warn("GroMoreAdSwitch", "Ad switch request failed. code=" + code);
        if (adBridge != null) {
            AdLog.warnIf("GroMoreAdSwitch", (AdConfig) adBridge.payload, "Auto ad switch request failed. code=" + code);
        }
        // One timestamp is passed to loadCached and a second is taken after loading; only the
        // second goes into the default settings.
        long startTime = System.currentTimeMillis();
        GroMoreSettings cachedResult = SwitchCache.loadCached(context, cacheKey, startTime);
        long initializeTime = System.currentTimeMillis();
        GroMoreManager manager = GroMoreSdk.stateHolder.request;
        GroMoreSettings currentConfig;
        // The manager's settings are read under its own lock, the same lock applySwitch holds when
        // writing them.
        synchronized (manager) {
            currentConfig = manager.settings;
        }
        // A cache hit is rebuilt with "cache" as its second argument so logs show the source, and
        // both of its flags are true. The current-settings case uses false for both flags, and the
        // default case uses true for both.
        SplashState splashState = cachedResult != null
                ? new SplashState(true, true, new GroMoreSettings(cachedResult.enabled, "cache", cachedResult.kindCode, cachedResult.channel, cachedResult.normalizedAppKey, cachedResult.testMode, cachedResult.debugEnabled, cachedResult.validKeys, cachedResult.packageName, cachedResult.appMark, cachedResult.productName, cachedResult.retryCount, cachedResult.activationTime, cachedResult.timeoutMillis, cachedResult.allowedSources, cachedResult.extraInfo))
                : currentConfig != null
                ? new SplashState(false, false, currentConfig)
                : new SplashState(true, true, new GroMoreSettings(false, "default", code, GroMoreUtils.firstTrimmedOrEmpty(firstTrimmedOrEmpty, "ad switch request failed"), null, null, false, Collections.EMPTY_SET, null, null, null, null, null, initializeTime, Collections.EMPTY_SET, null));
        // Applies the chosen state, then logs whatever settings it carries.
        applySwitch((SplashState) splashState, adBridge);
        GroMoreSettings adSwitchResult = (GroMoreSettings) splashState.ad;
        if (adSwitchResult != null) {
            logSwitch(adSwitchResult);
        }
    }

    /**
     * Returns the first argument for which trimToNull gives a non-null value, as returned by
     * trimToNull, or null if there is none; arguments after the first hit are not examined.
     */
    public static String firstNonBlank(String... values) {
        for (String candidate : values) {
            String trimmed = GroMoreUtils.trimToNull(candidate);
            if (trimmed != null) {
                return trimmed;
            }
        }
        return null;
    }

    /**
     * When the state is finished, installs its settings into the shared manager and refreshes
     * dependents, or resets the SDK if it carries no settings. Separately, a paused state with
     * settings releases the bridge.
     */
    public static void applySwitch(SplashState splashState, AdRequest adBridge) {
        if (splashState.finished) {
            GroMoreSettings adSwitchResult = (GroMoreSettings) splashState.ad;
            if (adSwitchResult != null) {
                AdRequestHolder runtime = GroMoreSdk.runtime;
                GroMoreManager manager = (GroMoreManager) runtime.source;
                DispatchingHelper dispatchingHelper = (DispatchingHelper) runtime.slot;
                // The settings, the enabled override and any pending refresh are written under one
                // lock, so readers holding the lock never see new settings paired with an old
                // override.
                synchronized (manager) {
                    manager.settings = adSwitchResult;
                    manager.enabledOverride = adSwitchResult.enabled;
                    if (manager.pending) {
                        manager.applyRefresh(dispatchingHelper);
                    }
                }
                boolean isAdEnabled = ((GroMoreManager) runtime.source).isEnabled();
                ShortcutPublisher publisher = ShortcutPublisher.DEFAULT;
                GroMoreManager manager2 = (GroMoreManager) runtime.source;
                Context manager2Context;
                synchronized (manager2) {
                    manager2Context = manager2.context;
                }
                // Shortcuts are updated with the manager's context, read under its lock, and the
                // enabled state computed just above.
                publisher.updateShortcuts(manager2Context, isAdEnabled);
                DeferredLogger logger = DeferredLogger.INSTANCE;
                // Restart the pending flush only while the logger is running.
                flush:
                try {
                    // The handler is copied out of the lock so removeCallbacks and scheduleFlush
                    // run without holding it. Clearing flushScheduled and removing the queued
                    // flushTask keeps the earlier run from remaining alongside the new one. Any
                    // failure here is swallowed, so the enable check below still runs.
                    Handler handler;
                    synchronized (logger.lock) {
                        if (!logger.started || !logger.resumed) {
                            break flush;
                        }
                        logger.flushScheduled = false;
                        handler = logger.handler;
                    }
                    if (handler != null) {
                        handler.removeCallbacks(logger.flushTask);
                    }
                    logger.scheduleFlush();
                } catch (Throwable ignored) {
                }
                // A load is started, via addLoadListener with a null listener, only when ads are
                // enabled and a refresh is still pending after the update.
                if (isAdEnabled) {
                    GroMoreManager manager3 = (GroMoreManager) runtime.source;
                    boolean refreshPending;
                    synchronized (manager3) {
                        refreshPending = manager3.pending;
                    }
                    if (refreshPending) {
                        runtime.addLoadListener(null);
                    }
                }
            } else {
                // A finished state without settings resets the SDK instead of installing anything.
                GroMoreSdk.reset();
            }
        }
        // Runs whether or not the state was finished; the bridge is released only when settings
        // were supplied.
        if (splashState.paused && adBridge != null && splashState.ad != null) {
            adBridge.completeRelease();
        }
    }

    /**
     * Builds and validates the request, applies cached or current settings before the network
     * call, then sends the request asynchronously. Every early exit reports through
     * onRequestFailed and then deliverCallback on the background bridge.
     */
    public static void requestSwitch(Context context, AdRequestConfig requestConfig, AdRequest criticalBridge, AdRequest backgroundBridge) {
        if (context == null) {
            onRequestFailed(-1, "context == null", criticalBridge, null, null);
            deliverCallback(backgroundBridge);
            return;
        }
        AdRequestHolder source;
        AppEnvironment appInfo = AppEnvironment.create(context, false);
        AdConfig adConfig = (AdConfig) appInfo.deviceSource;
        Context context2 = appInfo.appContext;
        // The endpoint starts from trimToNull(null) and is replaced by the track URL for the
        // ad-switch path whenever isHttpUrl rejects it.
        String region = GroMoreUtils.trimToNull(null);
        if (!GroMoreUtils.isHttpUrl(region)) {
            region = GroMoreUtils.buildTrackUrl(context2, "/api/client/config/ad-switch");
        }
        // Each locator prefers the request config and falls back to the device config; a null
        // adConfig contributes nothing.
        String locatorTrack = firstNonBlank(requestConfig.trackId, adConfig != null ? adConfig.region : null);
        String locatorAppMark = firstNonBlank(requestConfig.appMark, adConfig != null ? adConfig.endpoint : null);
        boolean hasStandardLocator = locatorTrack != null && locatorAppMark != null;
        // Having exactly one of track and appMark, for example track "t1" with no appMark, is an
        // error. Having neither is allowed and leaves packageName as the only locator.
        if ((locatorTrack == null) != (locatorAppMark == null)) {
            // The fourth argument carries the validation error, read back below as target.
            source = new AdRequestHolder(10, null, region, "track and appMark must be configured together");
        } else {
            // The package name falls back from the request, to the app info, to the context's own
            // package.
            String packageNameFinal = firstNonBlank(requestConfig.packageName, appInfo.packageName);
            if (packageNameFinal == null) {
                packageNameFinal = GroMoreUtils.trimToNull(context.getPackageName());
            }
            // At least one locator is required; when track and appMark are both present, the
            // package name is still sent if known.
            if (hasStandardLocator || packageNameFinal != null) {
                String normalizedSystemCode = GroMoreUtils.trimToNull("android");
                if (normalizedSystemCode == null) {
                    normalizedSystemCode = "android";
                }
                // Lowercasing with Locale.US keeps the value independent of the device locale, for
                // example of the Turkish dotless i.
                String systemCodePayload = normalizedSystemCode.toLowerCase(Locale.US);
                // Once a locator exists, a missing channel is the only remaining validation error;
                // the channel is sent lowercased.
                String finalChannelCode = firstNonBlank(requestConfig.channel, adConfig != null ? adConfig.userId : null);
                if (finalChannelCode == null) {
                    source = new AdRequestHolder(10, null, region, "channel is required");
                } else {
                    String channelCode = finalChannelCode.toLowerCase(Locale.US);
                    // The version code comes from the app info or else from PackageManager; any
                    // failure leaves it null, and only a positive value is sent.
                    Integer versionCodeFromUrl = (Integer) appInfo.versionCode;
                    if (versionCodeFromUrl == null) {
                        try {
                            versionCodeFromUrl = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                        } catch (Throwable ignored) {
                            versionCodeFromUrl = null;
                        }
                    }
                    // The version name follows the same order: app info first, then
                    // PackageManager, with any failure leaving it null and unsent.
                    String versionNameFinal = firstNonBlank(null, appInfo.versionName);
                    if (versionNameFinal == null) {
                        try {
                            versionNameFinal = GroMoreUtils.trimToNull(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
                        } catch (Throwable ignored) {
                            versionNameFinal = null;
                        }
                    }
                    // Insertion order here becomes the body order; the cache key sorts the keys,
                    // so it does not depend on this order.
                    LinkedHashMap map = new LinkedHashMap();
                    if (hasStandardLocator) {
                        map.put("track", locatorTrack);
                        map.put("appMark", locatorAppMark);
                    }
                    String appKeyFinal = firstNonBlank(requestConfig.customParam, adConfig != null ? adConfig.appKey : null);
                    if (appKeyFinal != null) {
                        map.put("appId", appKeyFinal);
                    }
                    if (packageNameFinal != null) {
                        map.put("packageName", packageNameFinal);
                    }
                    map.put("system", systemCodePayload);
                    map.put("channel", channelCode);
                    if (versionCodeFromUrl != null && versionCodeFromUrl > 0) {
                        map.put("versionCode", String.valueOf(versionCodeFromUrl));
                    }
                    if (versionNameFinal != null) {
                        map.put("versionName", versionNameFinal);
                    }
                    // Device signals supply any OAID or flag that the request config leaves null.
                    FeatureSwitches flags = GroMoreUtils.collectDeviceSignals(context, adConfig);
                    String oaidFinal = firstNonBlank(requestConfig.sessionId, flags.label);
                    if (oaidFinal != null) {
                        map.put("oaid", oaidFinal);
                    }
                    // Request config values override device signals flag by flag, and usbMode is
                    // always sent as "0".
                    putFlag(map, "vpnOn", requestConfig.dataState != null ? requestConfig.dataState : flags.enableRealtime);
                    putFlag(map, "devMode", requestConfig.privacyState != null ? requestConfig.privacyState : flags.enableCache);
                    putFlag(map, "usbMode", 0);
                    putFlag(map, "noSim", requestConfig.networkState != null ? requestConfig.networkState : flags.enableLog);
                    putFlag(map, "privacyRead", requestConfig.deviceState != null ? requestConfig.deviceState : flags.enableRetry);
                    putFlag(map, "chargingFull", requestConfig.simState != null ? requestConfig.simState : flags.enableSync);
                    putFlag(map, "screenshot", requestConfig.developerState != null ? requestConfig.developerState : flags.enableDebug);
                    putFlag(map, "screenRecord", requestConfig.switchState != null ? requestConfig.switchState : flags.enableMetrics);
                    // A null fourth argument marks success; below, the map is read back as slot
                    // and the endpoint as source.
                    source = new AdRequestHolder(10, map, region, null);
                }
            } else {
                source = new AdRequestHolder(10, null, region, "one locator is required: track+appMark or packageName");
            }
        }
        // Any validation error aborts before the cache lookup and is reported with a null cache
        // key.
        if (source.target != null) {
            AdLog.warn("GroMoreAdSwitch", "Ad switch request is invalid.");
            onRequestFailed(-1, (String) source.target, criticalBridge, context, null);
            deliverCallback(backgroundBridge);
            return;
        }
        LinkedHashMap baseParams = (LinkedHashMap) source.slot;
        String cacheKey;
        // With no parameters there is no cache key, and loadCached receives null.
        if (baseParams == null || baseParams.isEmpty()) {
            cacheKey = null;
        } else {
            // Cache key: SHA-256 over the sorted, length-prefixed parameters.
            TreeMap<String, String> positiveState = new TreeMap<>((Map<? extends String, ? extends String>) baseParams);
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : positiveState.entrySet()) {
                String str = entry.getKey();
                if (str == null) {
                    str = "";
                }
                // Each key and value is written as length:text; so boundaries stay unambiguous.
                // For example, key "channel" with value "abc" becomes "7:channel;3:abc;", which
                // cannot be confused with a different split of the same characters; a null is
                // encoded as an empty string.
                builder.append(str.length()).append(':').append(str).append(';');
                String value = entry.getValue();
                String oaidValue = "";
                if (value != null) {
                    oaidValue = value;
                }
                builder.append(oaidValue.length()).append(':').append(oaidValue).append(';');
            }
            try {
                byte[] bytes = builder.toString().getBytes(StandardCharsets.UTF_8);
                // SHA-256 yields 32 bytes, which gives a 64-character hex key.
                byte[] digestBytes = MessageDigest.getInstance("SHA-256").digest(bytes);
                StringBuilder hex = new StringBuilder(digestBytes.length * 2);
                for (byte b : digestBytes) {
                    // Masking with 255 maps a signed byte to 0 to 255, so -1 becomes "ff" rather
                    // than a sign-extended value.
                    hex.append(String.format(Locale.US, "%02x", b & 255));
                }
                cacheKey = hex.toString();
            } catch (Throwable ignored) {
                // If hashing throws, the key falls back to the hex of the string's hashCode, which
                // is shorter and collides more easily.
                cacheKey = Integer.toHexString(builder.toString().hashCode());
            }
        }
        GroMoreSettings cachedResult = SwitchCache.loadCached(context, cacheKey, System.currentTimeMillis());
        GroMoreManager stateStore = GroMoreSdk.stateHolder.request;
        GroMoreSettings currentConfig;
        synchronized (stateStore) {
            currentConfig = stateStore.settings;
        }
        // Unlike the failure path, a miss with no current settings yields a state without settings
        // rather than disabled defaults.
        SplashState splashState = cachedResult != null
                ? new SplashState(true, true, new GroMoreSettings(cachedResult.enabled, "cache", cachedResult.kindCode, cachedResult.channel, cachedResult.normalizedAppKey, cachedResult.testMode, cachedResult.debugEnabled, cachedResult.validKeys, cachedResult.packageName, cachedResult.appMark, cachedResult.productName, cachedResult.retryCount, cachedResult.activationTime, cachedResult.timeoutMillis, cachedResult.allowedSources, cachedResult.extraInfo))
                : currentConfig != null
                ? new SplashState(false, false, currentConfig)
                : new SplashState(true, false, null);
        applySwitch((SplashState) splashState, criticalBridge);
        GroMoreSettings adSwitchResult = (GroMoreSettings) splashState.ad;
        if (adSwitchResult != null) {
            logSwitch(adSwitchResult);
        }
        AdLog.info("GroMoreAdSwitch", "Request ad switch. endpoint=".concat(AdLog.redactUrl((String) source.source)));
        // Only a copy is masked for logging; the request below still sends the original map from
        // source.slot.
        LinkedHashMap bodyParams = (LinkedHashMap) source.slot;
        if (bodyParams != null && !bodyParams.isEmpty()) {
            LinkedHashMap map = new LinkedHashMap((Map) bodyParams);
            String str = (String) map.get("oaid");
            if (str != null) {
                String oaidValue = GroMoreUtils.trimToNull(str);
                // An OAID that trims to nothing is logged as the text "null"; a real one is masked
                // unless debug logging is on.
                if (oaidValue == null) {
                    oaidValue = "null";
                } else if (!AdLog.isDebugEnabled()) {
                    oaidValue = GroMoreUtils.maskString(oaidValue);
                }
                map.put("oaid", oaidValue);
            }
            bodyParams = map;
        }

        AdLog.debugBodyLog(bodyParams, "GroMoreAdSwitch", "Ad switch request params");
        // The request is subscribed on the io scheduler and its result is observed there too, so
        // both consumers run off the main thread.
        Single<SwitchApi.SwitchResponse> responseStream = apiService.fetchSwitch((String) source.source, (LinkedHashMap) source.slot);
        Set activeSubscriptions = ApiClient.active;
        // Both consumers share the bridges and cache key and differ only in their last argument, 0
        // or 1.
        ApiClient.subscribe(responseStream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
                new AdSwitchConsumer(criticalBridge, context, cacheKey, backgroundBridge, 0),
                new AdSwitchConsumer(criticalBridge, context, cacheKey, backgroundBridge, 1));
    }

    /**
     * Notifies the bridge's LogSink with a DispatchRunnable. It is posted to the sink's handler
     * when one exists, and run on the calling thread when there is none or posting throws. A null
     * bridge is ignored, and any other failure, such as a payload of an unexpected type, is
     * swallowed.
     */
    public static void deliverCallback(AdRequest bridge) {
        if (bridge == null) {
            return;
        }
        try {
            LogSink scheduler = (LogSink) bridge.payload;
            String tag = (String) bridge.context;
            try {
                Handler handler;
                // Only the handler read is locked; posting happens outside the lock.
                synchronized (scheduler.lock) {
                    handler = scheduler.handler;
                }
                if (handler == null) {
                    new DispatchRunnable(5, scheduler, tag).run();
                    return;
                }
                handler.post(new DispatchRunnable(5, scheduler, tag));
            } catch (Throwable ignored) {
                new DispatchRunnable(5, scheduler, tag).run();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * May defer the request until an OAID wait finishes; every request uses the application
     * context, and a null context still goes to requestSwitch, which reports the failure.
     */
    public static void requestSwitchWhenReady(Context context, AdRequestConfig requestConfig, AdRequest criticalBridge, AdRequest backgroundBridge) {
        Context appContext = context != null ? context.getApplicationContext() : null;
        // Wait for an OAID once, only when neither the request nor the cache supplies one.
        boolean waitForOaid = appContext != null
                && GroMoreUtils.trimToNull(requestConfig.sessionId) == null
                && AdListener.resolveValue(appContext, (AdConfig) AppEnvironment.create(appContext, false).deviceSource) == null
                && oaidWaitStarted.compareAndSet(false, true);

        // compareAndSet is the last condition, so the one-time flag is taken only by a call that
        // actually needs to wait; later calls, and calls racing with the first, go straight to
        // requestSwitch.
        if (!waitForOaid) {
            requestSwitch(appContext, requestConfig, criticalBridge, backgroundBridge);

        } else {
            try {
                // The wait runs on a new named thread, and OaidWaitTask receives the same
                // arguments; if the thread cannot start, the request proceeds at once and the flag
                // stays set.
                Thread oaidWaitThread = new Thread(new OaidWaitTask(appContext, requestConfig, criticalBridge, backgroundBridge), "GroMore-OAID-AdSwitch");
                oaidWaitThread.start();
            } catch (Throwable e) {
                AdLog.warnWithError("GroMoreAdSwitch", "Start initial OAID wait thread failed; ad switch continues without waiting.", e);
                requestSwitch(appContext, requestConfig, criticalBridge, backgroundBridge);
            }
        }
    }

    /**
     * Writes "1" only when the value equals 1 and "0" for any other number; for example, 2 becomes
     * "0".
     */
    public static void putFlag(LinkedHashMap body, String key, Integer value) {
        body.put(key, value == 1 ? "1" : "0");
    }
}
